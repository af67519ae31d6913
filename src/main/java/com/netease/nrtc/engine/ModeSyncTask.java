package com.netease.nrtc.engine;

/**
 * Tells the app, on the main thread, the call mode a remote user synced.
 */
final class ModeSyncTask implements Runnable {
    private RtcEngineImpl engine;
    private int mode;
    private long userId;

    ModeSyncTask(RtcEngineImpl e, int m, long u) {
        engine = e;
        mode = m;
        userId = u;
    }

    @Override
    public final void run() {
        // The observer is read when the task runs; if none is set by then, the mode change is
        // dropped.
        if (engine.observer != null) {
            engine.observer.onRtcModeChange(userId, mode);
        }
    }
}
