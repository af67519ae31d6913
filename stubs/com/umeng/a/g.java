// Stand-in for Umeng analytics' agent class, under the name the app calls (com.umeng.a.g):
// the stand-in sends nothing and only logs.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Page views and custom events for the analytics service.
 */
public class g {

    private static final String TAG = "UmengAnalytics";

    /** A page (fragment) comes on screen. */
    public static void a(String page) {
        Log.d(TAG, "page start " + page);
    }

    /** A page (fragment) leaves the screen. */
    public static void b(String page) {
        Log.d(TAG, "page end " + page);
    }

    /** A custom event happened. */
    public static void b(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    /** A custom event with attributes and a numeric value. */
    public static void a(Context context, String event, Map<String, String> attributes, int value) {
        Log.d(TAG, "event " + event + " " + attributes + " value " + value);
    }

    /** Set-up call made at start-up; the stand-in has nothing to set up. */
    public static void d(Context context) {
        Log.d(TAG, "start-up");
    }
}
