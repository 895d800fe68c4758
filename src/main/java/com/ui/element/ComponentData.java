/*
 * Parses a component's binary description from a BinaryReader into package-private fields, using
 * pushBlock to select numbered blocks. readComponent is the entry point. It reads the block 0
 * header and its optional groups, passes over the extra block, then reads the extension list
 * (block 1), controllers (block 3), children (block 2), a JSON string and extension index (block
 * 4), and child entries (block 5). readExtensionList must run before readChildren, because each
 * child is handed extensionList as it is built. readTypedExtension is called on its own and reads
 * block 6 into a Button or ProgressBar reader.
 */
package com.ui.element;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

class ComponentData {
    boolean scrollEnabled;
    int pivotDataFlag;
    int sizeX;
    int sizeY;
    int itemCount;
    ChildEntry[] children;
    ObjectType objectType;
    ObjectData[] childItems;
    float alpha;
    float rotation;
    int marginLeft;
    int marginRight;
    int marginBottom;
    SideLayout[] controllers;
    int packageVersion;
    ExtensionEntry[] extensionList;
    int frameCount;
    boolean hasPivotFlag;
    /**
     * Holds -1 when no pivot flag follows in block 4; in that case hasPivotFlag keeps its previous
     * value.
     */
    short extensionIndex;
    ExtensionReader extension;
    int flags;
    /**
     * Stays null when block 4's JSON string is null.
     */
    JsonValue jsonData;

    // Block 7 is read through and skipped; the position is restored afterwards.
    private void readExtraBlock(BinaryReader buff) {
        // Only a leading byte of 2 enters the block. Any other value returns after consuming just
        // that one byte.
        int block = buff.readByte();
        if (block != 2) {
            return;
        }
        // The position is saved before pushBlock, so the seek below returns the caller to the byte
        // after the marker.
        int blockPosition = buff.getPosition();
        buff.pushBlock(0, 7);
        byte iconLimit = buff.readByte();
        byte flags = buff.readByte();
        int mode = buff.readInt();
        // The four hour and minute ints are present only when this boolean is set. All values read
        // here are locals and are discarded.
        if (buff.readBoolean()) {
            int searchStartHour = buff.readInt();
            int searchEndHour = buff.readInt();
            int searchStartMinute = buff.readInt();
            int searchEndMinute = buff.readInt();
        }
        String pathTemplate = buff.readString();
        String iconTemplate = buff.readString();
        String labelTemplate = buff.readString();
        String selectedLabelTemplate = buff.readString();
        buff.seek(blockPosition);
    }

    private void readChildren(BinaryReader buff, UiPackage uiPackage) {
        // values() builds a new array on each call, so it is fetched once before the loop.
        ObjectType[] objectTypeValues = ObjectType.values();

        buff.pushBlock(0, 2);
        int childCount = buff.readCount();
        // A count of zero or less leaves childItems null.
        if (childCount <= 0) {
            return;
        }
        childItems = new ObjectData[childCount];
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            ObjectData objectData = new ObjectData();
            childItems[childIndex] = objectData;
            // Each child is prefixed by a short byte length. The seek at the end of the loop moves
            // to childBlockStart + length, whatever readData consumed.
            short childBlockLength = buff.readShort();
            int childBlockStart = buff.getPosition();
            buff.pushBlock(childBlockStart, 0);
            // The type byte is used directly as an ordinal of ObjectType.
            ObjectType objectType = objectTypeValues[buff.readByte()];
            String resourceId = buff.readString();
            String packageName = buff.readString();
            PackageItem resourceItem = null;
            // A null id means the child has no package item. A null package name means the current
            // package. A named package that is not registered throws FuiException.
            if (resourceId != null) {
                UiPackage resourcePackage;
                if (packageName != null) {
                    resourcePackage = UiPackage.packages.get(packageName);
                } else {
                    resourcePackage = uiPackage;
                }
                if (resourcePackage == null) {
                    throw new FuiException("not found UIPackage:" + packageName);
                }
                resourceItem = resourcePackage.findItem(resourceId);
            }
            objectData.packageItem = resourceItem;
            objectData.objectType = objectType;
            objectData.name = objectType.name();
            objectData.readData(buff, childBlockStart);
            objectData.setExtensions(extensionList);
            buff.seek(childBlockStart + childBlockLength);
        }
    }

    void readExtensionList(BinaryReader buff) {
        buff.pushBlock(0, 1);
        short extensionCount = buff.readShort();
        // A count of zero or less leaves extensionList null, and that null is what children
        // receive.
        if (extensionCount <= 0) {
            return;
        }
        this.extensionList = new ExtensionEntry[extensionCount];
        for (int i = 0; i < extensionCount; i++) {
            // Java evaluates left to right, so the short is read before the position is taken. For
            // example, a length of 12 read at position 40 leaves the position at 42, giving an end
            // of 54.
            int extensionEndPosition = buff.readShort() + buff.getPosition();
            ExtensionEntry slot = new ExtensionEntry();
            slot.read(buff);
            extensionList[i] = slot;

            buff.seek(extensionEndPosition);
        }
    }

    void readComponent(BinaryReader buff, UiPackage uiPackage) {
        buff.pushBlock(0, 0);
        packageVersion = buff.readInt();
        pivotDataFlag = buff.readInt();
        // Size, transform and margin groups each start with a presence boolean. Absent groups
        // leave their fields at their previous values.
        if (buff.readBoolean()) {
            sizeX = buff.readInt();
            sizeY = buff.readInt();
            flags = buff.readInt();
            frameCount = buff.readInt();
        }
        if (buff.readBoolean()) {
            rotation = buff.readFloat();
            alpha = buff.readFloat();
            scrollEnabled = buff.readBoolean();
        }
        if (buff.readBoolean()) {
            marginLeft = buff.readInt();
            itemCount = buff.readInt();
            marginRight = buff.readInt();
            marginBottom = buff.readInt();
        }
        readExtraBlock(buff);
        // When this flag is set, 8 bytes are passed over.
        if (buff.readBoolean()) {
            buff.skip(8);
        }
        // Must precede readChildren, which passes extensionList to every child.
        readExtensionList(buff);

        buff.pushBlock(0, 3);
        byte controllerCount = buff.readByte();
        if (controllerCount > 0) {
            this.controllers = new SideLayout[controllerCount];
            for (int i = 0; i < controllerCount; i++) {
                SideLayout controller = new SideLayout();
                controllers[i] = controller;
                controller.read(buff);
            }
        }
        readChildren(buff, uiPackage);

        buff.pushBlock(0, 4);

        String jsonSource = buff.readString();
        if (jsonSource != null) {
            this.jsonData = new JsonReader().parse(jsonSource);
        }

        buff.pushBlock(0, 4);
        buff.skip(2);
        boolean hasNineSlice = buff.readBoolean();
        extensionIndex = buff.readShort();

        // -1 marks that no pivot flag is stored.
        if (extensionIndex != -1) {
            hasPivotFlag = buff.readBoolean();
        }

        buff.pushBlock(0, 5);

        int childEntryCount = buff.readShort();
        if (childEntryCount > 0) {
            this.children = new ChildEntry[childEntryCount];
            for (int entryIndex = 0; entryIndex < childEntryCount; entryIndex++) {
                // Each entry is length-prefixed like the extensions. The seek keeps the stream
                // aligned even if read consumes fewer bytes.
                int entryEndPosition = buff.readShort() + buff.getPosition();
                ChildEntry entry = new ChildEntry();
                entry.read(buff);
                // The entry is linked to this component before it is stored.
                entry.link(this);
                children[entryIndex] = entry;
                buff.seek(entryEndPosition);
            }
        }
    }

    void readTypedExtension(int typeIndex, BinaryReader buff) {
        // Index 0 clears both the type and the extension.
        if (typeIndex == 0) {
            objectType = null;
            extension = null;
            return;
        }
        // Only Button and ProgressBar read block 6. Other types set objectType and leave extension
        // as it was.
        objectType = ObjectType.values()[typeIndex];
        if (objectType == ObjectType.Button) {
            buff.pushBlock(0, 6);
            extension = new ButtonExtension();
            extension.read(buff);
        } else if (objectType == ObjectType.ProgressBar) {
            buff.pushBlock(0, 6);
            extension = new ProgressBarExtension();
            extension.read(buff);
        }
    }

    static class ButtonExtension implements ExtensionReader {
        int pressedIndex;
        String soundName;
        float soundVolume;
        int clickCount;
        float clickDelay;

        @Override
        public void read(BinaryReader buff) {
            // Fields are read in wire order. Both single bytes are signed and sign-extended into
            // the ints.
            pressedIndex = buff.readByte();
            soundName = buff.readString();
            soundVolume = buff.readFloat();
            clickCount = buff.readByte();
            clickDelay = buff.readFloat();
        }
    }

    static class ProgressBarExtension implements ExtensionReader {
        ProgressTitleType titleType;
        boolean reverse;

        @Override
        public void read(BinaryReader buff) {
            // The byte is used as an ordinal of ProgressTitleType.
            titleType = ProgressTitleType.values()[buff.readByte()];
            reverse = buff.readBoolean();
        }
    }

    /**
     * Implemented by each typed extension, which reads its own fields from the current block
     * position.
     */
    interface ExtensionReader {
        void read(BinaryReader buff);
    }
}
