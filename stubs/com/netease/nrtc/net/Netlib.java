// Stand-in for the call engine's native network library (com.netease.nrtc.net.Netlib), which
// can't load here: init hands the engine's NetEngine to the stand-in network and reports success
// as 1 (NIM).
package com.netease.nrtc.net;

public final class Netlib {

    public static int init(NetEngine engine, rtc_parameter parameter, auth_result result) {
        NetEngine.current = engine;
        return 1;
    }
}
