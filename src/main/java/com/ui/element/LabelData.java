/*
 * Reads label fields sequentially from the current reader position. mainDataPos is not used and no
 * block is selected.
 */
package com.ui.element;

class LabelData implements ObjectDataReader {
    boolean hasFont;
    String fontName;
    int fontSize;
    int lineSpacing;
    String text;
    ObjectType objectType;

    @Override
    public void readData(BinaryReader buff, int mainDataPos) {
        this.objectType = ObjectType.Label;
        this.fontName = buff.readString();
        this.text = buff.readString();
        this.hasFont = buff.readBoolean();
        // fontSize is present in the stream only when hasFont is true.
        if (this.hasFont) {
            this.fontSize = buff.readPackedInt();
        }
        this.lineSpacing = buff.readInt();
    }
}
