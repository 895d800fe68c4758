/*
 * Tween that drives a target's Y coordinate. Without an end key it interpolates linearly from
 * startValue to endValue. Once setEndValue supplies a key, it skips interpolation and snaps to the
 * key only at progress 1.0.
 */
package com.ui.element;

class FloatValueTween extends TweenBase {
    FloatValue startValue;
    FloatValue endValue;
    FloatValue endValueKey;

    @Override
    void setValues(Object startValue, Object endValue) {
        this.startValue = (FloatValue) startValue;
        this.endValue = (FloatValue) endValue;
    }

    @Override
    void setEndValue(Object endValue) {
        this.endValueKey = (FloatValue) endValue;
    }

    @Override
    void applyStart(UiObjectBase target) {
        if (endValueKey == null) {
            target.setY(startValue.value);
        }
    }

    @Override
    void applyInterpolated(UiObjectBase target, float progress) {
        if (endValueKey == null) {
            // For example, start 10, end 30 and progress 0.25 give 10 + 20 * 0.25 = 15.
            target.setY(startValue.value + (endValue.value - startValue.value) * progress);
        } else {
            if (progress == 1.0f) {
                target.setY(endValueKey.value);
            }
        }
    }
}
