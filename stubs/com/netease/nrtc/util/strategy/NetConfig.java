// Stand-in for the call engine's network thresholds (com.netease.nrtc.util.strategy.NetConfig):
// the rtt range and loss thresholds per network type, and those NetworkStrategy picked for the
// current network. Missing settings are zero, which sets no limit.
package com.netease.nrtc.util.strategy;

import com.netease.nrtc.engine.rawapi.RtcConfig.NetOptionalParam.RttThreshold;
import com.netease.nrtc.engine.rawapi.RtcConfig.NetOptionalParam.Threshold;

public final class NetConfig {
    /** Network type as given: 1 2G, 2 3G, 3 4G, 10 Wi-Fi. */
    public int networkType;
    /** The same network in the code the network library and the peer use. */
    public int netTypeCode;
    public RttThreshold rtt;
    public Threshold threshold;

    RttThreshold rttType1;
    RttThreshold rttType2;
    RttThreshold rttType3;
    RttThreshold rttType10;

    Threshold thresholdType1;
    Threshold thresholdType2;
    Threshold thresholdType3;
    Threshold thresholdType10;

    public NetConfig() {
        this(null, null, null, null, null);
    }

    /**
     * One threshold serves every network type; the rtt ranges are for 2G, 3G, 4G and Wi-Fi.
     */
    public NetConfig(Threshold threshold, RttThreshold rtt2g, RttThreshold rtt3g, RttThreshold rtt4g, RttThreshold rttWifi) {
        if (threshold == null) {
            threshold = new Threshold();
        }
        thresholdType1 = threshold;
        thresholdType2 = threshold;
        thresholdType3 = threshold;
        thresholdType10 = threshold;
        rttType1 = rtt2g == null ? new RttThreshold() : rtt2g;
        rttType2 = rtt3g == null ? new RttThreshold() : rtt3g;
        rttType3 = rtt4g == null ? new RttThreshold() : rtt4g;
        rttType10 = rttWifi == null ? new RttThreshold() : rttWifi;
        rtt = rttType1;
        this.threshold = threshold;
    }
}
