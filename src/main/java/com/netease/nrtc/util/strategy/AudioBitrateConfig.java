/*
 * Holds audio bitrate settings per network type. The constructors fill the per-type target rates,
 * either from defaults or by adjusting those defaults with optional CodecBitrate overrides.
 * NetworkStrategy later copies one type's values into targetBitrate and maxBitrate.
 */
package com.netease.nrtc.util.strategy;

import com.netease.nrtc.engine.rawapi.RtcConfig;

public final class AudioBitrateConfig {
   
    public int weightDown;
    public int weightUp;

    /**
     * No constructor sets these two; they start at 0 until applyNetworkState fills them from the
     * per-type fields below.
     */
    public int targetBitrate;
    public int maxBitrate;

    int bitrateType1;
    int bitrateType2;
    int bitrateType3;
    int bitrateType10;

    /**
     * The private constructor sets all four caps to 10000.
     */
    int maxType1;
    int maxType2;
    int maxType3;
    int maxType10;

    public AudioBitrateConfig() {
        // Defaults are: type 1 gets 14000, types 2 and 3 get 20000, type 10 gets 26000, and both
        // weights are 10.
        this(10, 10, 14000, 20000, 20000, 26000, 10000, 10000, 10000, 10000);
    }

    private AudioBitrateConfig(int weightDown, int weightUp,
                               int bitrateTypeWifi, int bitrateTypeH, int bitrateType3G, int bitrateType2G,
                               int maxTypeWifi, int maxTypeH, int maxType3G, int maxType2G) {
        this.weightDown = weightDown;
        this.weightUp = weightUp;

        this.bitrateType1 = bitrateTypeWifi;
        this.bitrateType2 = bitrateTypeH;
        this.bitrateType3 = bitrateType3G;
        this.bitrateType10 = bitrateType2G;

        this.maxType1 = 10000;
        this.maxType2 = 10000;
        this.maxType3 = 10000;
        this.maxType10 = 10000;
    }

    public AudioBitrateConfig(RtcConfig.AudioOptionalParam.BitrateWeight weight,
                              RtcConfig.CodecBitrate bitrateType2G, RtcConfig.CodecBitrate bitrateType3G,
                              RtcConfig.CodecBitrate bitrateTypeH, RtcConfig.CodecBitrate bitrateTypeWifi) {
       // By argument position, the first CodecBitrate (default 14000) feeds bitrateType1, the
       // second (20000) bitrateType2, the third (20000) bitrateType3 and the fourth (26000)
       // bitrateType10; a null weight falls back to 10 and 10.
       this(weight == null ? 10 : weight.down, weight == null ? 10 : weight.up,
                clampBitrate(14000, bitrateType2G), clampBitrate(20000, bitrateType3G),
                clampBitrate(20000, bitrateTypeH), clampBitrate(26000, bitrateTypeWifi),
                10000, 10000, 10000, 10000);
      
    }

    /**
     * Operation 0 replaces the default, 1 caps it at param.value and 2 raises it to at least
     * param.value; a null param or any other operation keeps the default. Example: default 20000
     * with value 16000 gives 16000 under operation 1 and 20000 under operation 2.
     */
    private static int clampBitrate(int defaultBitrate, RtcConfig.CodecBitrate param) {
        int bitrate = defaultBitrate;
        if (param != null) {
            switch (param.operation) {
                case 0:
                    bitrate = param.value;
                    break;
                case 1:
                    bitrate = Math.min(defaultBitrate, param.value);
                    break;
                case 2:
                    bitrate = Math.max(defaultBitrate, param.value);
                    break;
                default:
                    break;
            }
        }
        return bitrate;
    }

}
