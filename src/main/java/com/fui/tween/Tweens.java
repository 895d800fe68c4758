/*
 * Builds tweens that move x or y. Move reads the coordinate when started, then on each step writes
 * the start plus the eased share of the distance through setX or setY.
 */
package com.fui.tween;

import com.ui.element.UiObjectBase;

public final class Tweens {
    private Tweens() {
    }

    public static Tween moveX(float duration, float endValue, float delay) {
        return new Move(false, duration, endValue, delay);
    }

    public static Tween moveY(float duration, float endValue, float delay) {
        return new Move(true, duration, endValue, delay);
    }

    private static class Move extends Tween {
        private final boolean alongY;
        private float startValue;

        Move(boolean alongY, float duration, float endValue, float delay) {
            this.alongY = alongY;
            this.duration = duration;
            this.endValue = endValue;
            this.delay = delay;
        }

        @Override
        protected void begin(UiObjectBase target) {
            // The start is captured here, so restarting the tween moves from wherever the target
            // is now.
            startValue = alongY ? target.getY() : target.x;
        }

        @Override
        protected void apply(UiObjectBase target, float eased) {
            // Eased 1 writes endValue exactly; otherwise start 100, end 200 and eased 0.25 give
            // 125.
            float value = eased == 1f ? endValue : startValue + (endValue - startValue) * eased;
            if (alongY) {
                target.setY(value);
            } else {
                target.setX(value);
            }
        }
    }
}
