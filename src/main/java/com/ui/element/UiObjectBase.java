/*
 * A Rectangle with a transform and a tween list. startTween starts and registers a tween, update
 * steps each one and drops those that finish, and updatePosition rebuilds the transform from x and
 * y.
 */
package com.ui.element;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.fui.tween.Tween;

/**
 * An object on screen: its bounds, the transform a drawable draws it with, and its running tweens,
 * which the game's render loop steps through update.
 */
public class UiObjectBase extends Rectangle {
    public final Matrix4 transform = new Matrix4();
    private final Array<Tween> tweens = new Array<>();

    /**
     * Starting a tween that is still running starts it over from the current value.
     */
    public void startTween(Tween tween) {
        tween.start(this);
        if (!tweens.contains(tween, true)) {
            tweens.add(tween);
        }
    }

    public void update(float delta) {
        // Walking backwards keeps removeIndex from skipping the tween that follows a removed one.
        for (int i = tweens.size - 1; i >= 0; i--) {
            if (tweens.get(i).step(this, delta)) {
                tweens.removeIndex(i);
            }
        }
    }

    public void updatePosition() {
        // setToTranslation resets the whole matrix, so any rotation or scale set on it earlier is
        // lost.
        transform.setToTranslation(x, y, 0);
    }
}
