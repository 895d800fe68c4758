/*
 * Tests MovieClipPlayer and FloatValueTween by applying frames or starting tweens on a
 * UiObjectBase target. Time then advances through target.update, which steps the target's own
 * tween list. assertBounds checks all four Rectangle fields exactly, with zero tolerance.
 */
package com.ui.element;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

public class MovieClipPlayerTest {
    private final UiObjectBase clip = new UiObjectBase();
    private final UiObjectBase target = new UiObjectBase();

    private static MovieClipData.Frame frame(float x, float y, float width, float height) {
        MovieClipData.Frame frame = new MovieClipData.Frame();
        frame.x = x;
        frame.y = y;
        frame.width = width;
        frame.height = height;
        return frame;
    }

    private void assertBounds(float x, float y, float width, float height) {
        assertEquals(x, target.x, 0f);
        assertEquals(y, target.getY(), 0f);
        assertEquals(width, target.width, 0f);
        assertEquals(height, target.getHeight(), 0f);
    }

    @Test
    public void snapsToTheFirstFrameThenTweensToTheNext() {
        MovieClipData data = new MovieClipData();
        data.frameCount = 3;
        data.defaultFrame = frame(0, 0, 10, 10);
        data.frames = new MovieClipData.Frame[] {frame(100, 50, 20, 30), frame(200, 150, 40, 60)};
        data.frameIndices = new int[] {1, 2};
        data.tweenSettings = new MovieClipData.TweenSettings();
        data.tweenSettings.duration = 1f;
        data.tweenSettings.delay = 0.5f;
        data.tweenSettings.easeType = Interpolation.pow2In;
        MovieClipPlayer player = new MovieClipPlayer(data, clip);

        player.applyFrame(target, clip, 1, true);
        // Position 1 is expected to show frames[0] at once, in bounds and in the transform's
        // translation alike, with no tween involved.
        assertBounds(100, 50, 20, 30);
        assertEquals(new Vector3(100, 50, 0), target.transform.getTranslation(new Vector3()));

        player.applyFrame(target, clip, 2, true);
        // Size changes at once, while x and y stay at the previous frame until the tween moves
        // them.
        assertBounds(100, 50, 40, 60);
        target.update(0.4f);
        // At 0.4 seconds the 0.5 delay has not run out, so step skips apply and nothing moves.
        assertBounds(100, 50, 40, 60);
        // Elapsed is now 1.0, so progress is (1.0 - 0.5) / 1 = 0.5. That gives x = 100 + 100 ×
        // 0.25 and y = 50 + 100 × 0.25.
        target.update(0.6f);
        // Half way through the duration, pow2In gives 0.25 of the way.
        assertBounds(125, 75, 40, 60);
        target.update(0.7f);
        // Elapsed 1.7 clamps progress to 1, so the target lands exactly on 200, 150.
        assertBounds(200, 150, 40, 60);
    }

    @Test
    public void skipsOutOfRangeIndicesAndFillsSlotsFromTheClip() {
        clip.set(7, 8, 9, 10);
        MovieClipData data = new MovieClipData();
        data.frameCount = 2;
        data.frames = new MovieClipData.Frame[] {frame(1, 1, 1, 1), frame(2, 2, 2, 2), frame(3, 3, 3, 3)};
        data.frameIndices = new int[] {-1, 5, 0};
        MovieClipPlayer player = new MovieClipPlayer(data, clip);

        player.applyFrame(target, clip, 0, true);
        // The test expects position 0 to show frames[2], and position 1 to fall back to the clip's
        // own bounds set above.
        assertBounds(3, 3, 3, 3);
        player.applyFrame(target, clip, 1, true);
        assertBounds(7, 8, 9, 10);
    }

    private static FloatValue value(float value) {
        FloatValue floatValue = new FloatValue();
        floatValue.value = value;
        return floatValue;
    }

    @Test
    public void floatValueTweenMovesYLinearly() {
        FloatValueTween tween = new FloatValueTween();
        tween.setValues(value(10), value(30));
        tween.setDuration(1f);

        target.startTween(tween);
        // Starting writes the start value at once, before any time passes.
        assertEquals(10f, target.getY(), 0f);
        target.update(0.25f);
        // The ease is linear by default: 0.25 of the way from 10 to 30 is 15.
        assertEquals(15f, target.getY(), 0f);
        target.update(1f);
        // Elapsed 1.25 clamps progress to 1, and the tween reports that it is done.
        assertEquals(30f, target.getY(), 0f);
        // A finished tween is dropped.
        target.setY(0);
        target.update(0.25f);
        assertEquals(0f, target.getY(), 0f);
    }

    @Test
    public void floatValueTweenWithAnEndKeyJumpsAtTheEnd() {
        FloatValueTween tween = new FloatValueTween();
        tween.setValues(value(10), value(30));
        tween.setEndValue(value(99));
        tween.setDuration(1f);
        target.setY(5);

        // With an end value set, the target is expected to keep its own 5 at the start and half
        // way; only the final step writes 99.
        target.startTween(tween);
        target.update(0.5f);
        assertEquals(5f, target.getY(), 0f);
        target.update(0.5f);
        assertEquals(99f, target.getY(), 0f);
    }
}
