/*
 * A cursor over one ByteBuffer plus the shared string table. Every read advances the buffer's
 * position, while pushBlock jumps to a block through the record's offset table.
 */
package com.ui.element;

import java.nio.ByteBuffer;

/**
 * Reads a package's binary data, big-endian. A record starts with a table of its blocks: one int
 * per block, the block's offset from the record's start. A string is a short index into the
 * package's string table, -1 for null. A packed int holds 7 bits a byte, lowest first, with the
 * top bit set on every byte but the last. A count is a packed int.
 */
class BinaryReader {
    private final ByteBuffer buffer;
    private final String[] strings;

    BinaryReader(ByteBuffer buffer, String[] strings) {
        this.buffer = buffer;
        this.strings = strings;
    }

    byte readByte() {
        return buffer.get();
    }

    short readShort() {
        return buffer.getShort();
    }

    int readInt() {
        return buffer.getInt();
    }

    float readFloat() {
        return buffer.getFloat();
    }

    boolean readBoolean() {
        return buffer.get() != 0;
    }

    String readString() {
        short index = buffer.getShort();
        // Only -1 means null; any other index outside the table throws.
        return index == -1 ? null : strings[index];
    }

    int readPackedInt() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buffer.get();
            // Example: bytes 0xAC 0x02 give 0x2C, then 2 shifted by 7, so 44 + 256 = 300.
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    int readCount() {
        return readPackedInt();
    }

    int getPosition() {
        return buffer.position();
    }

    void seek(int position) {
        buffer.position(position);
    }

    void skip(int count) {
        buffer.position(buffer.position() + count);
    }

    void pushBlock(int base, int blockIndex) {
        // The absolute getInt leaves the position alone, and base must be the record's start;
        // block 2 therefore reads its offset at base + 8.
        buffer.position(base + buffer.getInt(base + blockIndex * 4));
    }
}
