package com.netease.nrtc.engine;

/**
 * Tells the app, on the main thread, the record state a remote user synced.
 */
final class RecordSyncTask implements Runnable {
    private RtcEngineImpl engine;
    private long userId;
    private boolean started;

    RecordSyncTask(RtcEngineImpl e, long u, boolean s) {
        engine = e;
        userId = u;
        started = s;
    }

    @Override
    public final void run() {
        // The observer is checked at run time, so one cleared after posting drops the record
        // event.
        if (engine.observer != null) {
            engine.observer.onRecordStatusChange(userId, started);
        }
    }
}
