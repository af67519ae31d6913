package com.netease.nrtc.engine;

/**
 * Tells the app, on the main thread, the audio mute state a remote user synced.
 */
final class MuteSyncTask implements Runnable {
    private RtcEngineImpl engine;
    private long userId;
    private boolean muted;

    MuteSyncTask(RtcEngineImpl e, long u, boolean m) {
        engine = e;
        userId = u;
        muted = m;
    }

    @Override
    public final void run() {
        // The observer is read when the task runs, not when it was posted; if it is null then, the
        // mute event is dropped.
        if (engine.observer != null) {
            engine.observer.onMuteStatusChange(userId, muted);
        }
    }
}
