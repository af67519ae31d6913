// Stand-in for the call engine's native trace (com.netease.nrtc.trace.OrcTrace): the native
// trace file writer can't run here, so trace lines go to android.util.Log.
package com.netease.nrtc.trace;

import android.util.Log;

public final class OrcTrace {

    /**
     * Higher levels are more verbose.
     */
    public enum TraceLevel {
        kTraceInfo(4);

        public final int level;

        TraceLevel(int level) {
            this.level = level;
        }
    }

    private static volatile int filter = TraceLevel.kTraceInfo.level;

    /**
     * The native trace is shared by reference; Log needs no opening or closing.
     */
    public static void acquire() {
    }

    public static void release() {
    }

    /**
     * Info lines are logged while the filter is at least the info level.
     */
    public static void setTraceFilter(int level) {
        filter = level;
    }

    /**
     * There is no native trace file here; lines go to Log only.
     */
    public static void setTraceFile(String path, boolean append) {
    }

    public static void info(String tag, String msg) {
        if (filter >= TraceLevel.kTraceInfo.level) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
