/*
 * Maps each frame position to a geometry Frame. Every slot is first filled with a default frame,
 * then stored frames overwrite the slots named in frameIndices. applyFrame sets size and position
 * from the chosen frame, tweening x and y only when tween settings exist, a previous frame was
 * applied and the caller asks for it.
 */
package com.ui.element;

import com.fui.tween.Tween;
import com.fui.tween.Tweens;

class MovieClipPlayer extends AnchorRelation {
    /**
     * Field initializers run after super(mvData) returns, so the length is frameCount as the
     * superclass left it.
     */
    MovieClipData.Frame[] frames = new MovieClipData.Frame[frameCount];
    Tween xTween;
    Tween yTween;
    int lastFrame = -1;

    MovieClipPlayer(MovieClipData mvData, UiObjectBase mvClip) {
        super(mvData);

        MovieClipData.Frame defFrame = null;
        if (mvData.defaultFrame != null) {
            defFrame = mvData.defaultFrame;
        }
        // Without a stored default frame, the clip's current geometry is used.
        if (defFrame == null) {
            defFrame = new MovieClipData.Frame();
            defFrame.width = mvClip.width;
            defFrame.x = mvClip.x;
            defFrame.y = mvClip.getY();
            defFrame.height = mvClip.getHeight();
        }

        // Every slot holds the same default Frame object, so changing one of these slots changes
        // them all.
        for (int i = 0; i < frames.length; i++) {
            frames[i] = defFrame;
        }
        if (mvData.frames != null) {
            for (int i = 0; i < mvData.frameIndices.length; i++) {
                int frameIndex = mvData.frameIndices[i];
                // Entries of -1, or beyond the array, are skipped. With four frames and
                // frameIndices {0, 5, -1}, only frames[0] is replaced, by mvData.frames[0].
                if (frameIndex >= frames.length || frameIndex == -1) {
                    continue;
                }
                frames[frameIndex] = mvData.frames[i];
            }
        }

        MovieClipData.TweenSettings tweenData = mvData.tweenSettings;
        if (tweenData != null) {
            // The end value of 0 here is replaced for each frame in applyFrame before the tween
            // starts.
            xTween = Tweens.moveX(tweenData.duration, 0.0F, tweenData.delay).setEase(tweenData.easeType);

            yTween = Tweens.moveY(tweenData.duration, 0.0F, tweenData.delay).setEase(tweenData.easeType);
        }
    }

    @Override
    void applyFrame(UiObjectBase target, UiObjectBase mvClip, int pos,
            boolean useTween) {
        // The previous position is captured before it is overwritten, so the first call (last ==
        // -1) places the target directly without tweening.
        int last = this.lastFrame;
        this.lastFrame = pos;
        MovieClipData.Frame frame = frames[pos];
        // A null frame leaves the target untouched, though lastFrame has already advanced.
        if (frame != null) {
            target.setHeight(frame.height);
            target.setWidth(frame.width);
            if (xTween != null && last != -1 && useTween) {
                xTween.setEndValue(frame.x);
                target.startTween(xTween);
            } else {
                target.setX(frame.x);
            }

            if (yTween != null && last != -1 && useTween) {
                yTween.setEndValue(frame.y);
                target.startTween(yTween);
            } else {
                target.setY(frame.y);
                // updatePosition is called only on the direct Y path, not when the Y tween starts.
                target.updatePosition();
            }
        }
    }
}
