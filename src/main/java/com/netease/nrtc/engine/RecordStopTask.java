package com.netease.nrtc.engine;

/**
 * Gives the app, on the main thread, the files of a finished recording (null when none were
 * listed) and the reason it stopped: 0 asked by the app, 1 after a record warning.
 */
final class RecordStopTask implements Runnable {
    private RtcEngineImpl engine;
    private String[] files;
    private int reason;

    RecordStopTask(RtcEngineImpl e, String[] f, int r) {
        engine = e;
        files = f;
        reason = r;
    }

    @Override
    public final void run() {
        // Without an observer the end of recording goes unreported; files and reason are passed as
        // given, null included.
        if (engine.observer != null) {
            engine.observer.onRecordEnd(files, reason);
        }
    }
}
