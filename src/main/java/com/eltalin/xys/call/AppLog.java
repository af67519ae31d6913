/*
 * Static wrappers around Android's Log.e, all gated by the disabled flag; the one-argument forms
 * use the fixed tag, and message logging also goes out at error level.
 */
package com.eltalin.xys.call;

import android.util.Log;

public class AppLog {

    static private final String TAG = "XYS";
    static private boolean disabled = false;

    public static void logError(String msg) {
        logError(TAG, msg);
    }

    public static void logError(String type, String msg) {
        if (!disabled)
            Log.e(type, msg);
    }

    public static void logMessage(String msg) {
        logError(TAG, msg);
    }

    public static void logMessage(String type, String msg) {
        if (!disabled)
            Log.e(type, msg);
    }

}
