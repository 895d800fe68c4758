/*
 * Mutable position and size fields that relations read and update.
 */
package com.ui.element;

class LayoutNode {
    float x;
    float y;
    float position;
    float size;

    float getX() {
        return x;
    }

    float getY() {
        return y;
    }
}
