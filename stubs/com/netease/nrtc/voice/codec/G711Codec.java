// Stand-in for the call engine's G.711 codec settings (com.netease.nrtc.voice.codec.G711Codec).
package com.netease.nrtc.voice.codec;

public class G711Codec extends AudioCodec {

    public G711Codec(int sampleRate, int frameSize) {
        super(2, sampleRate, frameSize);
    }

    /**
     * 8 kHz, 20 ms frames.
     */
    public static G711Codec createDefault() {
        return new G711Codec(8000, 20);
    }
}
