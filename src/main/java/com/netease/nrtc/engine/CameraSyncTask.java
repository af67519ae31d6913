package com.netease.nrtc.engine;

/**
 * Tells the app, on the main thread, the camera state a remote user synced.
 */
final class CameraSyncTask implements Runnable {
    private RtcEngineImpl engine;
    private long userId;
    private boolean on;

    CameraSyncTask(RtcEngineImpl e, long u, boolean o) {
        engine = e;
        userId = u;
        on = o;
    }

    @Override
    public final void run() {
        // The observer is read when the task runs; if none is set by then, the change is dropped.
        if (engine.observer != null) {
            engine.observer.onCameraStatusChange(userId, on);
        }
    }
}
