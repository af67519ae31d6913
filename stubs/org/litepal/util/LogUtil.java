// Stand-in for LitePal's org.litepal.util.LogUtil: logs through android.util.Log.
package org.litepal.util;

import android.util.Log;

/**
 * Debug and error logging under one tag, or under the caller's tag.
 */
public class LogUtil {

    private static final String TAG = "LitePal";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(Throwable t) {
        Log.e(TAG, t.toString(), t);
    }
}
