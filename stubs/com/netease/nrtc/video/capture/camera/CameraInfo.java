// Stand-in for the call engine's camera entry (com.netease.nrtc.video.capture.camera.CameraInfo):
// a camera id with its facing (1 front, 0 back) as the platform reports them.
package com.netease.nrtc.video.capture.camera;

public class CameraInfo {
    public final int cameraId;
    public final int facing;

    public CameraInfo(int cameraId, int facing) {
        this.cameraId = cameraId;
        this.facing = facing;
    }
}
