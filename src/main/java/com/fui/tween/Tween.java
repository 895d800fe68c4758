/*
 * Animates one float of a UiObjectBase. start zeroes the clock and lets begin capture the start
 * value. Each step then adds time and, once the delay is over, passes apply an eased progress
 * until that progress reaches 1.
 */
package com.fui.tween;

import com.badlogic.gdx.math.Interpolation;
import com.ui.element.UiObjectBase;

/**
 * Moves one value of a UiObjectBase. Started on a target it captures the start value; then, once
 * its delay has passed, it moves over its duration, eased, and ends exactly on the end value.
 */
public abstract class Tween {
    float duration;
    float delay;
    float endValue;
    private Interpolation ease = Interpolation.linear;
    private float elapsed;

    public Tween setEase(Interpolation ease) {
        this.ease = ease;
        return this;
    }

    public Tween setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void start(UiObjectBase target) {
        elapsed = 0;
        begin(target);
    }

    /**
     * Returns true once the tween has reached its end.
     */
    public boolean step(UiObjectBase target, float delta) {
        elapsed += delta;
        if (elapsed < delay) {
            return false;
        }
        // A zero or negative duration jumps straight to 1. For example, delay 0.5, duration 1 and
        // elapsed 1.0 give a progress of 0.5.
        float progress = duration > 0 ? Math.min(1f, (elapsed - delay) / duration) : 1f;
        // At 1 the ease is bypassed, so apply gets exactly 1 and step keeps returning true on
        // every later call.
        apply(target, progress == 1f ? 1f : ease.apply(progress));
        return progress == 1f;
    }

    protected abstract void begin(UiObjectBase target);

    protected abstract void apply(UiObjectBase target, float eased);
}
