/*
 * A test helper that builds package bytes in memory. Data appends big-endian fields to a fixed
 * buffer, and str collects strings into one table shared by every Data of this writer. record and
 * component assemble block records, item appends to the item list, and write emits the string
 * table, header and items to a file. Every str call must happen before write, because write sizes
 * the table from the strings seen so far.
 */
package com.ui.element;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes package files in the layout that UiPackage and BinaryReader state, for the tests.
 */
class PackageWriter {
    private final List<String> strings = new ArrayList<>();
    private final Data items = new Data();
    private int itemCount;

    /** Bytes in the package's layout; strings go into this writer's string table. */
    class Data {
        /**
         * The buffer holds a fixed 4096 bytes; writing past that throws BufferOverflowException.
         */
        final ByteBuffer buf = ByteBuffer.allocate(4096);

        Data b(int v) {
            buf.put((byte) v);
            return this;
        }

        Data s(int v) {
            buf.putShort((short) v);
            return this;
        }

        Data i(int v) {
            buf.putInt(v);
            return this;
        }

        Data f(float v) {
            buf.putFloat(v);
            return this;
        }

        Data bool(boolean v) {
            return b(v ? 1 : 0);
        }

        Data str(String v) {
            if (v != null && !strings.contains(v)) {
                strings.add(v);
            }
            // A repeated string reuses its first index, and null writes -1 without touching the
            // table.
            return s(v == null ? -1 : strings.indexOf(v));
        }

        Data packed(int v) {
            // Example: 300 writes 300 & 0x7F | 0x80 = 172, then 300 >>> 7 = 2. This mirrors
            // readPackedInt.
            for (; v >= 0x80; v >>>= 7) {
                b(v & 0x7F | 0x80);
            }
            return b(v);
        }

        Data bytes(byte[] v) {
            buf.put(v);
            return this;
        }

        /** A short length, then the bytes. */
        Data entry(Data v) {
            // position is the number of bytes written so far, so the short equals the length of
            // the bytes that follow.
            return s(v.buf.position()).bytes(v.toBytes());
        }

        byte[] toBytes() {
            return Arrays.copyOf(buf.array(), buf.position());
        }
    }

    Data data() {
        return new Data();
    }

    /** A record: the table of block offsets, then the blocks in order. */
    Data record(Data... blocks) {
        Data out = new Data();
        // The first block starts right after the table. With blocks of 3 and 5 bytes, the table
        // holds 8 and 11, which matches pushBlock's base plus offset.
        int offset = blocks.length * 4;
        for (Data block : blocks) {
            out.i(offset);
            offset += block.buf.position();
        }
        for (Data block : blocks) {
            out.bytes(block.toBytes());
        }
        return out;
    }

    /** A component with nothing in it but the given children (block 2) and block 6. */
    Data component(Data block6, Data... children) {
        Data block2 = data().packed(children.length);
        for (Data child : children) {
            block2.entry(child);
        }
        // This follows the field order of the full block 0 in UiPackageTest, with every boolean
        // false and none of the fields that follow the true ones there.
        Data block0 = data().i(0).i(0).bool(false).bool(false).bool(false).b(0).bool(false);
        return record(block0, data().s(0), block2, data().b(0), data().str(null).bool(false).s(-1),
                data().s(0), block6, data());
    }

    /** A child record: block 0 holds the type, resource, package and position, then more. */
    Data child(ObjectType type, String resourceId, String packageName, Data more, Data block5) {
        // The floats 1 and 2 become the child's position, as UiPackageTest checks.
        Data block0 = data().b(type.ordinal()).str(resourceId).str(packageName).f(1).f(2);
        // more is appended to block 0 after the position. UiPackageTest puts a label's fields in
        // more and an image's fields in block 5.
        return record(block0.bytes(more.toBytes()), data(), data(), data(), data(), block5);
    }

    PackageWriter item(ObjectType type, String id, Data data) {
        items.b(type.ordinal()).str(id).i(data.buf.position()).bytes(data.toBytes());
        itemCount++;
        return this;
    }

    FileHandle write(File file, String name) {
        // The header is built before the table is written, so the package name gets its string
        // index in the table.
        Data header = data().str(name).s(itemCount);
        Data out = new Data().s(strings.size());
        for (String string : strings) {
            byte[] utf8 = string.getBytes(StandardCharsets.UTF_8);
            out.s(utf8.length).bytes(utf8);
        }
        FileHandle handle = new FileHandle(file);
        // File layout: the string table, then the header, then the items appended by item.
        handle.writeBytes(out.bytes(header.toBytes()).bytes(items.toBytes()).toBytes(), false);
        return handle;
    }
}
