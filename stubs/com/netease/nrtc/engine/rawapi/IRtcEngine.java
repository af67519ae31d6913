// Stand-in for the call engine's public API (com.netease.nrtc.engine.rawapi.IRtcEngine), which
// RtcEngineImpl implements: the abstract members it overrides and the version it logs.
package com.netease.nrtc.engine.rawapi;

import android.view.SurfaceView;

import com.netease.nrtc.sdk.toolbox.ScreenLocker;

public abstract class IRtcEngine {

    /**
     * Names this stand-in; there is no native engine build to report.
     */
    public static String version() {
        return "stand-in";
    }

    public abstract void setRtcConfig(RtcConfig config);

    public abstract void setObserver(IRtcEventHandler observer);

    public abstract void setLocalExtraConfigPath(String path);

    public abstract void setExperimentalConfig(ExperimentalConfig config);

    public abstract boolean joinChannel();

    public abstract void rejoinChannel();

    public abstract void leaveChannel();

    public abstract void dispose();

    public abstract StatisticInfo getStatistic();

    public abstract int getRtcMode();

    public abstract boolean switchToAudioMode();

    public abstract boolean switchToVideoMode();

    public abstract int getAudioMode();

    public abstract void setAudioMode(int audioMode);

    public abstract void setSpeaker(boolean on);

    public abstract boolean speakerEnabled();

    public abstract void setAudioMute(boolean mute);

    public abstract boolean audioMuteEnabled();

    public abstract void adjustVolumeRaise();

    public abstract void adjustVolumeLower();

    public abstract boolean isVoiceRunning();

    public abstract boolean isVideoRunning();

    public abstract boolean isSendingVideo();

    public abstract boolean isReceivingVideo();

    public abstract boolean hasMultipleCameras();

    public abstract boolean frontCameraIsSet();

    public abstract void switchCamera();

    public abstract void setDeviceOrientation(int orientation);

    public abstract void setCapturePreview(SurfaceView preview);

    public abstract SurfaceView getSurfaceRender(long userId);

    public abstract void switchRender(long firstUserId, long secondUserId);

    public abstract boolean setUserVideoMuted(long userId, boolean mute);

    public abstract boolean setVideoMute(boolean mute);

    public abstract boolean videoMuteEnabled();

    public abstract boolean startRecorder();

    public abstract void stopRecorder();

    public abstract boolean isRecording();

    public abstract void setScreenLocker(ScreenLocker locker);
}
