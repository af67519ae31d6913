// Stand-in for Baidu push's com.baidu.android.pushservice.PushManager: there is no push server,
// so nothing is received; the stand-in only logs what the app asks.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * Starts the push service and tags this device.
 */
public class PushManager {

    private static final String TAG = "BaiduPush";

    public static void startWork(Context context, int loginType, String apiKey) {
        Log.d(TAG, "startWork type " + loginType + " key " + apiKey);
    }

    public static void setTags(Context context, List<String> tags) {
        Log.d(TAG, "setTags " + tags);
    }
}
