/*
 * Base for applyFrame implementations; it copies the frame count from the clip data it is given.
 */
package com.ui.element;

abstract class AnchorRelation {
    int frameCount;

    AnchorRelation(MovieClipData mvData) {
        this.frameCount = mvData.frameCount;
    }

    abstract void applyFrame(UiObjectBase target, UiObjectBase mvClip, int pos, boolean useTween);
}
