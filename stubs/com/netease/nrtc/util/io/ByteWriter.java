// Stand-in for the call engine's byte writer (com.netease.nrtc.util.io.ByteWriter): writes
// little-endian values, as the native side lays them out, into the given buffer.
package com.netease.nrtc.util.io;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteWriter {
    private final ByteBuffer buffer;

    public ByteWriter(byte[] buffer) {
        this.buffer = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
    }

    public ByteWriter putByte(byte value) {
        buffer.put(value);
        return this;
    }

    public ByteWriter putShort(short value) {
        buffer.putShort(value);
        return this;
    }

    public ByteWriter putInt(int value) {
        buffer.putInt(value);
        return this;
    }

    public ByteWriter putLong(long value) {
        buffer.putLong(value);
        return this;
    }

    public ByteWriter putBytes(byte[] data, int length) {
        buffer.put(data, 0, length);
        return this;
    }

    /**
     * Copies what was written to the output and returns its length, or -1 when it doesn't fit.
     */
    public int writeTo(byte[] output) {
        int length = buffer.position();
        if (output.length < length) {
            return -1;
        }
        System.arraycopy(buffer.array(), 0, output, 0, length);
        return length;
    }
}
