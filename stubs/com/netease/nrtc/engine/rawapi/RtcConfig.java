// Stand-in for the call engine's channel settings (com.netease.nrtc.engine.rawapi.RtcConfig):
// the fields RtcEngineImpl and the strategy classes read.
package com.netease.nrtc.engine.rawapi;

import java.util.List;

public class RtcConfig {
    /** 1 audio, 2 video. */
    public int rtc_type;
    public long user_id;
    public short user_type;
    public short peer_user_type;
    public long channel;
    /** Groups of turn server addresses. */
    public List<List<String>> turn;
    public List<String> proxy;
    public String encrypt_token;
    public int encrypt_type;
    public NetOptionalParam net_optional_param;
    public AudioOptionalParam audio_optional_param;
    public VideoOptionalParam video_optional_param;
    public ClientOptionalParam client_optional_param;
    public ServerOptionalParam server_optional_param;

    /**
     * A bitrate and how it applies to the default: 0 replaces it, 1 caps it, 2 raises it.
     */
    public static class CodecBitrate {
        public int value;
        public int operation;
    }

    public static class NetOptionalParam {
        public Threshold threshold;
        public RttThreshold rtt_2g;
        public RttThreshold rtt_3g;
        public RttThreshold rtt_4g;
        public RttThreshold rtt_wifi;
        public P2PStatus p2p;
        public DoubleTunnel dTunnel;

        public static class Threshold {
            public int bandwidth_threshold;
            public int packet_loss_threshold;
        }

        public static class RttThreshold {
            public int min;
            public int max;
        }

        public static class P2PStatus {
            public boolean enable;
        }

        public static class DoubleTunnel {
            public boolean enable;
        }
    }

    public static class AudioOptionalParam {
        public CodecBitrate bitrate_2g;
        public CodecBitrate bitrate_3g;
        public CodecBitrate bitrate_4g;
        public CodecBitrate bitrate_wifi;
        public BitrateWeight weight;

        public static class BitrateWeight {
            public int up;
            public int down;
        }
    }

    public static class VideoOptionalParam {
        public CodecBitrate bitrate_2g;
        public CodecBitrate bitrate_3g;
        public CodecBitrate bitrate_4g;
        public CodecBitrate bitrate_wifi;
        public int dimens;
    }

    public static class ClientOptionalParam {
        public boolean takeOverProximity;
    }

    public static class ServerOptionalParam {
        public Retention retention;

        public static class Retention {
            public boolean enable;
        }
    }
}
