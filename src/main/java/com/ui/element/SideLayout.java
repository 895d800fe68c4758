/*
 * Holds a single side byte read from a record.
 */
package com.ui.element;

class SideLayout {
    byte side;

    void read(BinaryReader buff) {
        side = buff.readByte();
    }
}
