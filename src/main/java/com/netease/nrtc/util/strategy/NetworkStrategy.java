/*
 * Builds net, audio and video configs from optional RtcConfig parameter groups, using defaults for
 * each group that is null. On each network change applyNetworkState rewrites these three objects
 * in place. It picks a per-type RTT, threshold and netTypeCode, and the audio target and cap,
 * reduced under qos 4. It also derives the current video bitrate from a table row chosen by
 * lossRate plus a per-type override. Callers read the results from the public fields after the
 * call.
 */
package com.netease.nrtc.util.strategy;

import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.video.VideoBitrate;

public final class NetworkStrategy {
   
    public NetConfig netConfig;
    public AudioBitrateConfig audioConfig;
    public VideoBitrateConfig videoConfig;

    /**
     * A null video group still builds a config, with all four overrides null, so table values
     * apply unchanged apart from the recomputed lowBitrate.
     */
    public NetworkStrategy(RtcConfig.NetOptionalParam paramNet, RtcConfig.AudioOptionalParam paramAudio,
                           RtcConfig.VideoOptionalParam paramVideo) {
        netConfig = paramNet == null ? new NetConfig() :
                new NetConfig(paramNet.threshold, paramNet.rtt_2g, paramNet.rtt_3g, paramNet.rtt_4g, paramNet.rtt_wifi);
        audioConfig = paramAudio == null ? new AudioBitrateConfig() :
                new AudioBitrateConfig(paramAudio.weight, paramAudio.bitrate_2g, paramAudio.bitrate_3g,
                        paramAudio.bitrate_4g, paramAudio.bitrate_wifi);
        videoConfig = paramVideo == null ? new VideoBitrateConfig(null, null, null, null) :
                new VideoBitrateConfig(paramVideo.bitrate_2g, paramVideo.bitrate_3g,
                        paramVideo.bitrate_4g, paramVideo.bitrate_wifi);
    }

    /**
     * Types 1, 2, 3 and 10 have their own settings. Any other value takes the type-1 RTT,
     * threshold and audio rates with netTypeCode 0, while video uses one fixed table cell.
     */
    public final void applyNetworkState(int networkType, int qos, int lossRate, int videoQuality) {
        NetConfig net = netConfig;
        // Type 1 maps to code 11, type 2 to 1, type 3 to 12 and type 10 to 2.
        switch (networkType) {
            case 1:
                net.netTypeCode = 11;
                net.rtt = net.rttType1;
                net.threshold = net.thresholdType1;
                break;
            case 2:
                net.netTypeCode = 1;
                net.rtt = net.rttType2;
                net.threshold = net.thresholdType2;
                break;
            case 3:
                net.netTypeCode = 12;
                net.rtt = net.rttType3;
                net.threshold = net.thresholdType3;
                break;
            case 10:
                net.netTypeCode = 2;
                net.rtt = net.rttType10;
                net.threshold = net.thresholdType10;
                break;
            default:
                net.netTypeCode = 0;
                net.rtt = net.rttType1;
                net.threshold = net.thresholdType1;
                break;
        }
        // Stores the raw input, including values outside the handled types.
        net.networkType = networkType;

        AudioBitrateConfig audio = audioConfig;
        switch (networkType) {
            case 1:
                audio.targetBitrate = audio.bitrateType1;
                audio.maxBitrate = audio.maxType1;
                break;
            case 2:
                audio.targetBitrate = audio.bitrateType2;
                audio.maxBitrate = audio.maxType2;
                break;
            case 3:
                audio.targetBitrate = audio.bitrateType3;
                audio.maxBitrate = audio.maxType3;
                break;
            case 10:
                audio.targetBitrate = audio.bitrateType10;
                audio.maxBitrate = audio.maxType10;
                break;
            default:
                audio.targetBitrate = audio.bitrateType1;
                audio.maxBitrate = audio.maxType1;
                break;
        }
        // Lowers both audio values by 2000: for type 2 with defaults, target 20000 becomes 18000
        // and cap 10000 becomes 8000. Each call re-reads the per-type fields first, so repeated
        // calls do not stack the reduction.
        if (qos == 4) {
            audio.targetBitrate -= 2000;
            audio.maxBitrate -= 2000;
        }

        VideoBitrateConfig video = videoConfig;
        // out-of-range levels fall back to the fourth table row
        if (lossRate <= 0 || lossRate > 9) {
            lossRate = 4;
        }
        switch (networkType) {
            case 1:
                // Row lossRate-1, column 0: lossRate 7 on type 1 reads the seventh row's first
                // cell. It then applies bitrateType1's override and resets lowBitrate to 80% of
                // the result.
                video.current = VideoBitrateConfig.applyBitrate(
                        VideoBitrateConfig.BITRATE_TABLE[lossRate - 1][0], video.bitrateType1);
                break;
            case 2:
                video.current = VideoBitrateConfig.applyBitrate(
                        VideoBitrateConfig.BITRATE_TABLE[lossRate - 1][1], video.bitrateType2);
                break;
            case 3:
                video.current = VideoBitrateConfig.applyBitrate(
                        VideoBitrateConfig.BITRATE_TABLE[lossRate - 1][2], video.bitrateType3);
                break;
            case 10:
                video.current = VideoBitrateConfig.applyBitrate(
                        VideoBitrateConfig.BITRATE_TABLE[lossRate - 1][3], video.bitrateType10);
                break;
            default:
                // Unknown types take row 4, column 1 directly, with no override and no lowBitrate
                // recalculation.
                video.current = new VideoBitrate(VideoBitrateConfig.BITRATE_TABLE[3][1]);
                break;
        }
    }
}
