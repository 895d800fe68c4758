/*
 * A parsed child of a component: its package item, type, name, position, per-type data and the
 * extension array it shares.
 */
package com.ui.element;

/**
 * One child of a component. readData reads the child's position, then hands the record to the
 * reader of its type, if it has one.
 */
class ObjectData implements ObjectDataReader {
    PackageItem packageItem;
    ObjectType objectType;
    String name;
    Vector2Data position;
    ObjectDataReader data;
    ExtensionEntry[] extensions;

    @Override
    public void readData(BinaryReader buff, int mainDataPos) {
        position = new Vector2Data(buff);
        // Only Image and Label have readers; other types leave data null and read nothing past the
        // position.
        if (objectType == ObjectType.Image) {
            data = new ImageData();
        } else if (objectType == ObjectType.Label) {
            data = new LabelData();
        }
        if (data != null) {
            data.readData(buff, mainDataPos);
        }
    }

    void setExtensions(ExtensionEntry[] extensions) {
        this.extensions = extensions;
    }
}
