// Stand-in for Umeng's update agent, under the name the app calls (com.umeng.update.c): there is
// no update server, so every check finds no update.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Checks for a newer version of the app.
 */
public class c {

    private static final String TAG = "UmengUpdate";

    /** The automatic check at start-up. */
    public static void a(Context context) {
        Log.d(TAG, "update check: no update");
    }

    /** The check the user asks for. */
    public static void b(Context context) {
        Log.d(TAG, "forced update check: no update");
    }
}
