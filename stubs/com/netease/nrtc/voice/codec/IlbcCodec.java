// Stand-in for the call engine's iLBC codec settings (com.netease.nrtc.voice.codec.IlbcCodec):
// 8 kHz with iLBC's two frame lengths.
package com.netease.nrtc.voice.codec;

public class IlbcCodec extends AudioCodec {

    private IlbcCodec(int frameSize) {
        super(5, 8000, frameSize);
    }

    public static IlbcCodec createShortFrame() {
        return new IlbcCodec(20);
    }

    public static IlbcCodec createLongFrame() {
        return new IlbcCodec(30);
    }
}
