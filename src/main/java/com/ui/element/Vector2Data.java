/*
 * Reads x then y as two consecutive floats from the reader.
 */
package com.ui.element;

class Vector2Data {
    float x = 0;
    float y = 0;

    Vector2Data(BinaryReader buff) {
        this.x = buff.readFloat();
        this.y = buff.readFloat();
    }
}
