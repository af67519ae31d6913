// Stand-in for the call engine's experimental switches
// (com.netease.nrtc.engine.rawapi.ExperimentalConfig): a set field turns its option on.
package com.netease.nrtc.engine.rawapi;

public class ExperimentalConfig {
    public Jitter jitter;
    public Switch apm;
    public Switch echo;
    public Switch record;
    public Switch render;
    public VoeCodec voeCodec;
    public PacketSize packetSize;

    public static class Switch {
    }

    public static class Jitter {
        public int jitter;
    }

    public static class VoeCodec {
        public int codec;
    }

    public static class PacketSize {
        public int size;
    }
}
