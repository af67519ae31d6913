package com.netease.nrtc.engine;

/**
 * What the voice and video engines call on the engine: encoded media to send and key frame
 * requests for a remote user's video.
 */
public interface EngineCallback {
    void sendNetData(byte[] data, int type, int length);

    void sendVideoData(byte[] data, int type, int length);

    /**
     * userId is the remote user whose video needs a key frame.
     */
    void requestVideoKeyFrame(long userId);
}
