// Stand-in for the call engine's iSAC codec settings (com.netease.nrtc.voice.codec.IsacCodec):
// 16 kHz with iSAC's two frame lengths.
package com.netease.nrtc.voice.codec;

public class IsacCodec extends AudioCodec {

    private IsacCodec(int frameSize) {
        super(6, 16000, frameSize);
    }

    public static IsacCodec createShortFrame() {
        return new IsacCodec(30);
    }

    public static IsacCodec createLongFrame() {
        return new IsacCodec(60);
    }
}
