/*
 * Supplies the video bitrate lookup used by NetworkStrategy: a fixed table indexed by level and
 * network type, plus per-type CodecBitrate overrides. applyBitrate folds an override into a table
 * entry. The result is stored in current, which is null until applyNetworkState runs.
 */
package com.netease.nrtc.util.strategy;

import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.video.VideoBitrate;

public final class VideoBitrateConfig {

    /**
     * Rows: quality level 1 to 9; columns: network type 1, 2, 3 and 10.
     */
    static final VideoBitrate[][] BITRATE_TABLE = new VideoBitrate[][]{
        {new VideoBitrate(80 * 1000, 120 * 1000), new VideoBitrate(80 * 1000, 150 * 1000), new VideoBitrate(80 * 1000, 200 * 1000), new VideoBitrate(80 * 1000, 200 * 1000)},
        {new VideoBitrate(80 * 1000, 120 * 1000), new VideoBitrate(80 * 1000, 200 * 1000), new VideoBitrate(80 * 1000, 200 * 1000), new VideoBitrate(80 * 1000, 200 * 1000)},
        {new VideoBitrate(80 * 1000, 120 * 1000), new VideoBitrate(80 * 1000, 200 * 1000), new VideoBitrate(80 * 1000, 250 * 1000), new VideoBitrate(80 * 1000, 300 * 1000)},
        {new VideoBitrate(80 * 1000, 120 * 1000), new VideoBitrate(80 * 1000, 200 * 1000), new VideoBitrate(80 * 1000, 250 * 1000), new VideoBitrate(80 * 1000, 300 * 1000)},
        {new VideoBitrate(80 * 1000, 120 * 1000), new VideoBitrate(80 * 1000, 300 * 1000), new VideoBitrate(80 * 1000, 400 * 1000), new VideoBitrate(150 * 1000, 400 * 1000)},
        {new VideoBitrate(80 * 1000, 120 * 1000), new VideoBitrate(80 * 1000, 400 * 1000), new VideoBitrate(80 * 1000, 600 * 1000), new VideoBitrate(200 * 1000, 600 * 1000)},
        {new VideoBitrate(80 * 1000, 120 * 1000), new VideoBitrate(80 * 1000, 600 * 1000), new VideoBitrate(200 * 1000, 800 * 1000), new VideoBitrate(300 * 1000, 900 * 1000)},
        {new VideoBitrate(80 * 1000, 120 * 1000), new VideoBitrate(80 * 1000, 600 * 1000), new VideoBitrate(200 * 1000, 800 * 1000), new VideoBitrate(300 * 1000, 900 * 1000)},
        {new VideoBitrate(80 * 1000, 120 * 1000), new VideoBitrate(80 * 1000, 600 * 1000), new VideoBitrate(200 * 1000, 800 * 1000), new VideoBitrate(300 * 1000, 900 * 1000)},
    };

    /**
     * Replaced with a new object on every applyNetworkState call.
     */
    public VideoBitrate current;

    /**
     * Overrides for network types 1, 2, 3 and 10 in that order; null keeps the table entry's
     * bitrate.
     */
    RtcConfig.CodecBitrate bitrateType1 = null;
    RtcConfig.CodecBitrate bitrateType2 = null;
    RtcConfig.CodecBitrate bitrateType3 = null;
    RtcConfig.CodecBitrate bitrateType10 = null;

    public VideoBitrateConfig(RtcConfig.CodecBitrate bitrateType1, RtcConfig.CodecBitrate bitrateType2,
                              RtcConfig.CodecBitrate bitrateType3, RtcConfig.CodecBitrate bitrateType10) {
        this.bitrateType1 = bitrateType1;
        this.bitrateType2 = bitrateType2;
        this.bitrateType3 = bitrateType3;
        this.bitrateType10 = bitrateType10;
    }

    /**
     * Works on a new VideoBitrate built from base, so setting its fields leaves the shared table
     * object unchanged. Operation 0 replaces base.bitrate, 1 caps it and 2 raises it to at least
     * param.value.
     */
    static VideoBitrate applyBitrate(VideoBitrate base, RtcConfig.CodecBitrate param) {
        VideoBitrate config = new VideoBitrate(base);
        if (param != null) {
            switch (param.operation) {
                case 0:
                    config.bitrate = param.value;
                    break;
                case 1:
                    config.bitrate = Math.min(base.bitrate, param.value);
                    break;
                case 2:
                    config.bitrate = Math.max(base.bitrate, param.value);
                    break;
                default:
                    break;
            }
        }
        // lowBitrate always follows the final bitrate at 80% with integer division: 250000 gives
        // 200000, and an override of 150001 gives 120000 (1200008 / 10).
        config.lowBitrate = config.bitrate * 8 / 10;
        return config;
    }

}
