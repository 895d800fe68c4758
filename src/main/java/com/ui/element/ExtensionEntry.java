/*
 * An extension entry: read takes only the name and leaves any later entry bytes unread.
 */
package com.ui.element;

class ExtensionEntry {
    String name;

    void read(BinaryReader buff) {
        name = buff.readString();
    }
}
