/*
 * Plain data for a movie clip: its frame count, a default frame, a frame table with indices into
 * it, and optional tween timing and easing.
 */
package com.ui.element;

import com.badlogic.gdx.math.Interpolation;

class MovieClipData {
    int frameCount;
    Frame defaultFrame;
    Frame[] frames;
    int[] frameIndices;
    TweenSettings tweenSettings;

    static class Frame {
        float x;
        float y;
        float width;
        float height;
    }

    static class TweenSettings {
        float duration;
        float delay;
        Interpolation easeType;
    }
}
