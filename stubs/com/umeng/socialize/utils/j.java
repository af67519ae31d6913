// Stand-in for Umeng social SDK's log helper, under the name the app calls
// (com.umeng.socialize.utils.j): logs through android.util.Log.
package com.umeng.socialize.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class j {

    public static void b(String msg) {
        Log.d("UmengSocialize", msg);
    }
}
