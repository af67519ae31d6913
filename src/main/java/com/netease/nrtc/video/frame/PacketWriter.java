/*
 * Serializes a VideoFrame into outputBuffer as a fixed header followed by the frame's data bytes,
 * with the header layout chosen by videoFormat. Both layouts are built in one static scratch
 * buffer, which grows to fit and is reused across calls. ByteWriter.writeTo then copies it out,
 * and its return value is passed back, or -1 for an unknown format.
 */
package com.netease.nrtc.video.frame;

import com.netease.nrtc.util.io.ByteWriter;

public final class PacketWriter {
    private static byte[] buffer = new byte[1];

    public static int serialize(VideoFrame frame, byte[] outputBuffer, int videoFormat) {
        int result = -1;
        int size;
        switch (videoFormat) {
            case 0: {
                // The header is 20 bytes: length 4, timestamp 8, width 4 and height 4.
                size = 20 + frame.length;
                if (buffer.length < size)
                    buffer = new byte[size];
                final ByteWriter writer = new ByteWriter(buffer);
                writer.putInt(frame.length).putLong(frame.timestamp);
                writer.putInt(frame.width).putInt(frame.height);
                writer.putBytes(frame.data, frame.length);
                result = writer.writeTo(outputBuffer);
                break;
            }
            case 1:
            case 2: {
                // The header is 24 bytes, which is also its first written value. It holds size 4,
                // timestamp 8, width and height 2 each, then group, frameType, temporalId and a
                // zero byte, then flag 4. The short casts keep only the low 16 bits of width and
                // height.
                size = 24 + frame.length;
                if (buffer.length < size)
                    buffer = new byte[size];
                final ByteWriter writer = new ByteWriter(buffer);
                writer.putInt(24).putLong(frame.timestamp);
                writer.putShort((short) frame.width).putShort((short) frame.height);
                writer.putByte(frame.group).putByte(frame.frameType);
                writer.putByte(frame.temporalId).putByte((byte) 0);
                writer.putInt(frame.flag);
                writer.putBytes(frame.data, frame.length);
                result = writer.writeTo(outputBuffer);
                break;
            }
            default:
                break;
        }
        return result;
    }
}
