/*
 * Adapts Tween to object values: begin runs applyStart, and apply passes the eased value, not the
 * raw progress, to applyInterpolated.
 */
package com.ui.element;

import com.fui.tween.Tween;

/**
 * A tween whose values are objects: its subclass sets them and applies them to the target.
 */
abstract class TweenBase extends Tween {
    abstract void setValues(Object startValue, Object endValue);

    /**
     * This overloads rather than overrides Tween's float setEndValue, so a FloatValue argument
     * selects this version.
     */
    abstract void setEndValue(Object endValue);

    abstract void applyStart(UiObjectBase target);

    abstract void applyInterpolated(UiObjectBase target, float progress);

    @Override
    protected void begin(UiObjectBase target) {
        applyStart(target);
    }

    @Override
    protected void apply(UiObjectBase target, float eased) {
        applyInterpolated(target, eased);
    }
}
