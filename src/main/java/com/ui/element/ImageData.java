/*
 * Reads image display settings from block 5, located relative to the child's mainDataPos.
 */
package com.ui.element;

class ImageData implements ObjectDataReader {
    byte fillOrigin;
    float fillAmount;
    FillMethod fillMethod;
    FlipType flipType;
    int scale9GridIndex;
    boolean hasScale9Grid;
    boolean fillClockwise;
    ObjectType imageType;

    @Override
    public void readData(BinaryReader buff, int mainDataPos) {
        this.imageType = ObjectType.Image;
        buff.pushBlock(mainDataPos, 5);
        this.hasScale9Grid = buff.readBoolean();
        // The grid index is stored as a packed int only when the flag is set.
        if (this.hasScale9Grid) {
            this.scale9GridIndex = buff.readPackedInt();
        }
        this.flipType = FlipType.values()[buff.readByte()];
        this.fillMethod = FillMethod.values()[buff.readByte()];
        // Fill origin, direction and amount are stored only for fill methods other than None.
        // Otherwise they keep defaults of 0, false and 0.
        if (this.fillMethod != FillMethod.None) {
            this.fillOrigin = buff.readByte();
            this.fillClockwise = buff.readBoolean();
            this.fillAmount = buff.readFloat();
        }
    }
}
