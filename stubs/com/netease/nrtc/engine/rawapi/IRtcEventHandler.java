// Stand-in for the call engine's app observer (com.netease.nrtc.engine.rawapi.IRtcEventHandler):
// the events RtcEngineImpl and its main-thread tasks report to the app.
package com.netease.nrtc.engine.rawapi;

public interface IRtcEventHandler {
    void onJoinedChannel(int code, String filePath, String fileName);

    void onLeaveChannel();

    void onDisconnectServer();

    void onCallEstablished();

    void onDeviceOpened(int error);

    void onUserJoined(long userId);

    void onUserLeave(long userId, int reason);

    void onNetworkQuality(int state);

    void onProtocolIncompatible(int version);

    void onRtcModeChange(long userId, int mode);

    void onMuteStatusChange(long userId, boolean muted);

    void onCameraStatusChange(long userId, boolean on);

    void onRecordStatusChange(long userId, boolean started);

    void onRecordEnd(String[] files, int reason);
}
