// Stand-in for the call engine's video engine (com.netease.nrtc.video.VideoEngine): camera
// capture, encoding and drawing are devices that can't run here. It lists the cameras the
// platform reports and keeps the sender and renderers as plain state; frames handed to a
// renderer are counted, nothing is captured, encoded or drawn.
package com.netease.nrtc.video;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.netease.nrtc.engine.EngineCallback;
import com.netease.nrtc.video.capture.camera.CameraInfo;
import com.netease.nrtc.video.profile.VideoProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoEngine {
    public final Cameras cameras = new Cameras();
    public final Map<Long, Renderer> renderers = new HashMap<Long, Renderer>();
    public VideoSender sender;
    public int framesSent;
    public int framesReceived;
    public int framesRendered;
    public int networkState;
    public int protocolVersion;
    public int sendBitrate;

    public VideoEngine(Context context, EngineCallback callback) {
    }

    /**
     * Cropping is the encoder's work, which isn't here.
     */
    public void setCropEnabled(boolean enabled) {
    }

    /**
     * Starts, or moves to the given view, the user's renderer.
     */
    public boolean startRender(long userId, int codec, SurfaceView view) {
        Renderer renderer = renderers.get(userId);
        if (renderer == null) {
            renderer = new Renderer();
            renderers.put(userId, renderer);
        }
        renderer.view = view;
        return true;
    }

    public void setLocalRender(SurfaceView view) {
        if (sender != null) {
            sender.localRender = view;
        }
    }

    public void setRemoteRender(long userId, SurfaceView view) {
        Renderer renderer = renderers.get(userId);
        if (renderer != null) {
            renderer.view = view;
        }
    }

    public static final class Cameras {
        public final List<CameraInfo> cameraInfos = new ArrayList<CameraInfo>();

        Cameras() {
            int count = Camera.getNumberOfCameras();
            for (int i = 0; i < count; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                cameraInfos.add(new CameraInfo(i, info.facing));
            }
        }

        public boolean hasFrontCamera() {
            for (CameraInfo info : cameraInfos) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true;
                }
            }
            return false;
        }
    }

    public final class Renderer {
        SurfaceView view;

        public void stop() {
            view = null;
        }

        public void onFrame(int length, byte[] data, int orientation) {
            framesRendered++;
        }
    }

    public final class VideoSender {
        public final AtomicBoolean running = new AtomicBoolean(false);
        public final NativeEncoder nativeEngine = new NativeEncoder();
        SurfaceView localRender;

        public VideoSender(int codec, int cameraId, int rotation, int resolution, SurfaceView preview, SurfaceView localRender,
                           VideoBitrate bitrate, VideoProfile crop) {
            this.localRender = localRender;
        }

        public boolean start() {
            nativeEngine.acquireRef(true);
            running.set(true);
            return true;
        }

        public void stop() {
            running.set(false);
            nativeEngine.releaseRef();
        }
    }

    /**
     * The encoder handle, counted by reference: held from sender start to stop, and taken
     * briefly around each call.
     */
    public static final class NativeEncoder {
        private int refs;

        /**
         * Only create may take the first reference; otherwise this fails once the encoder is gone.
         */
        public synchronized boolean acquireRef(boolean create) {
            if (refs == 0 && !create) {
                return false;
            }
            refs++;
            return true;
        }

        public synchronized void releaseRef() {
            if (refs > 0) {
                refs--;
            }
        }

        public int forceIntraFrame() {
            return 0;
        }

        public void setSendRate(int bitrate, int fps) {
        }
    }
}
