// Stand-in for the call engine's Opus codec settings (com.netease.nrtc.voice.codec.OpusCodec).
package com.netease.nrtc.voice.codec;

public class OpusCodec extends AudioCodec {

    public OpusCodec(int sampleRate, int frameSize) {
        super(4, sampleRate, frameSize);
    }

    public static OpusCodec createCodec40Ms16K() {
        return new OpusCodec(16000, 40);
    }

    public static OpusCodec createCodec60Ms16K() {
        return new OpusCodec(16000, 60);
    }

    public static OpusCodec createCodec100Ms16K() {
        return new OpusCodec(16000, 100);
    }
}
