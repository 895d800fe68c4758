/*
 * Parses a package file in two passes. The first reads the string table and copies each item's
 * bytes into the id map. The second parses every non-Image item with its own reader over those
 * bytes. All readers share one string table, and the static packages map is how a child reaches
 * items of another package.
 */
package com.ui.element;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A loaded UI package, registered by name in packages. The file, big-endian: a string table (a
 * short count, then each string as a short byte length and its UTF-8 bytes), the package name (a
 * string), a short item count, then each item: its ObjectType index (a byte), its id (a string),
 * an int length and that many bytes of data. Strings after the table are read as BinaryReader
 * states. An Image item keeps its data as it is; every other item holds a component record.
 */
public class UiPackage {
    public static final ObjectMap<String, UiPackage> packages = new ObjectMap<>();

    private final ObjectMap<String, PackageItem> items = new ObjectMap<>();

    /**
     * Registers the package before its components are read, so that their children can name it.
     */
    public static UiPackage load(FileHandle file) {
        byte[] bytes = file.readBytes();
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        String[] strings = new String[buffer.getShort()];
        for (int i = 0; i < strings.length; i++) {
            byte[] utf8 = new byte[buffer.getShort()];
            buffer.get(utf8);
            strings[i] = new String(utf8, StandardCharsets.UTF_8);
        }
        BinaryReader reader = new BinaryReader(buffer, strings);
        UiPackage uiPackage = new UiPackage();
        String name = reader.readString();
        short itemCount = reader.readShort();
        for (int i = 0; i < itemCount; i++) {
            PackageItem item = new PackageItem();
            // The byte indexes ObjectType's constants, so a value outside 0 to 4 throws.
            item.type = ObjectType.values()[reader.readByte()];
            item.id = reader.readString();
            int length = reader.readInt();
            // Positions are offsets into bytes because the buffer wraps the whole array from 0;
            // skip then moves past the copied slice.
            item.data = Arrays.copyOfRange(bytes, reader.getPosition(), reader.getPosition() + length);
            reader.skip(length);
            uiPackage.items.put(item.id, item);
        }
        packages.put(name, uiPackage);

        // Every item is in the map before any is parsed, so a child can find any item of its own
        // package whatever the map's iteration order.
        for (PackageItem item : uiPackage.items.values()) {
            if (item.type == ObjectType.Image) {
                continue;
            }
            // A fresh buffer starts at 0, so block offsets count from the item's first byte.
            BinaryReader itemReader = new BinaryReader(ByteBuffer.wrap(item.data), strings);
            item.component = new ComponentData();
            item.component.readComponent(itemReader, uiPackage);
            item.component.readTypedExtension(item.type.ordinal(), itemReader);
        }
        return uiPackage;
    }

    PackageItem findItem(String id) {
        return items.get(id);
    }
}
