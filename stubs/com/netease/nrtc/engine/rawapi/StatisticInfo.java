// Stand-in for the call engine's call statistics (com.netease.nrtc.engine.rawapi.StatisticInfo):
// the counters RtcEngineImpl fills when a call ends.
package com.netease.nrtc.engine.rawapi;

import java.util.HashMap;
import java.util.Map;

public class StatisticInfo {
    public final Map<Long, VoEStatRX> voEStatRXMap = new HashMap<Long, VoEStatRX>();
    public final TrafficStat trafficStat = new TrafficStat();
    public final VoEStatTX voEStatTX = new VoEStatTX();

    public static class VoEStatRX {
        public int gap;
        public int out;
        public int freeze;
    }

    public static class TrafficStat {
        public long RX;
        public long TX;
    }

    public static class VoEStatTX {
        public int record;
        public int receive;
    }

    @Override
    public String toString() {
        return "StatisticInfo{RX:" + trafficStat.RX + ", TX:" + trafficStat.TX + ", record:" + voEStatTX.record
                + ", receive:" + voEStatTX.receive + ", users:" + voEStatRXMap.size() + "}";
    }
}
