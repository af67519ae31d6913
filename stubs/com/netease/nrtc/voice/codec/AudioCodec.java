// Stand-in for the call engine's audio codec settings (com.netease.nrtc.voice.codec.AudioCodec):
// what the engine passes to the voice engine's setSendCodec. The payload type is the codec's
// number in the engine (2 G.711, 4 Opus, 5 iLBC, 6 iSAC); frame sizes are in milliseconds.
package com.netease.nrtc.voice.codec;

public class AudioCodec {
    public int payloadType;
    public int sampleRate;
    public int frameSize;
    public int channels;
    public int packetSize;

    AudioCodec(int payloadType, int sampleRate, int frameSize) {
        this.payloadType = payloadType;
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.channels = 1;
    }
}
