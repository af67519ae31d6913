// Stand-in for the call engine's network engine (com.netease.nrtc.net.NetEngine), whose servers
// can't be reached here. Login "joins" the channel by reporting the server connection through
// the listener the engine gave; outgoing data goes nowhere and is only counted, and no peer ever
// sends anything.
package com.netease.nrtc.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class NetEngine {
    public static final AtomicBoolean disposing = new AtomicBoolean(false);
    public static final AtomicBoolean logoutFinished = new AtomicBoolean(false);
    public static final AtomicBoolean loggedIn = new AtomicBoolean(false);

    /** The engine given to Netlib.init, cleared by uninit. */
    static NetEngine current;
    private static final AtomicLong bytesSent = new AtomicLong();

    private final Listener listener;

    public NetEngine(Listener listener) {
        this.listener = listener;
    }

    /**
     * What the network reports to the engine.
     */
    public interface Listener {
        void onConnectedServer(auth_result result);

        void onDisconnectServer();

        void onCallEstablished(rtc_parameter param);

        void onUserJoin(long userId);

        void onUserLeave(long userId, int reason);

        void onSelfLeave();

        void onPeerDisconnected();

        void onP2PState(int state);

        void onNetChange(int state);

        void onPeerNetChange(int peerNet);

        void onProtocolIncompatible(int version);

        void onCommandReceived(byte[] content, long userId);

        void receiveVoicePacket(byte[] packet, long userId, int timestamp, int length);

        void receiveVideoFrame(byte[] data, long userId, int length, int timestamp, int orientation);

        int setVoiceBitrate(int level);

        int setVideoBitrate(int level);

        int setVoicePacketSize(int size);
    }

    /**
     * Joins: marks the login and reports the connection, code 200, on the main thread, so it
     * arrives after the caller has marked the engine running.
     */
    public static boolean login(net_config config) {
        final NetEngine engine = current;
        loggedIn.set(true);
        bytesSent.set(0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                auth_result result = new auth_result();
                result.code = 200;
                engine.listener.onConnectedServer(result);
            }
        });
        return true;
    }

    public static void uninit() {
        current = null;
    }

    public static void sendNetData(byte[] data, int type, int length) {
        bytesSent.addAndGet(length);
    }

    public static void sendVideoData(byte[] data, int type, int length) {
        bytesSent.addAndGet(length);
    }

    public static void sendMessage(String command, long userId) {
        bytesSent.addAndGet(command.length());
    }

    /**
     * Returns bytes received and sent since login; nothing is ever received here.
     */
    public static long[] getTrafficStats(int freeze, int gap, int out) {
        return new long[]{0L, bytesSent.get()};
    }

    /**
     * Bitrate and rtt limits steer the native transport, which isn't here.
     */
    public static void applyNetworkConfig(int audioMax, int audioMin, int rttMax, int rttMin, int fps, int videoBitrate,
                                          int videoMaxBitrate) {
    }

    public static void setNetworkType(int netType) {
    }

    public static void setRtcType(int rtcType) {
    }

    public static void reset() {
    }
}
