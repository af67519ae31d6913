/*
 * Drives the splash screen: message 1 initializes app data, and navigation follows once at least
 * two seconds have passed.
 */
package com.eltalin.xys.controller;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.startTime = SystemClock.elapsedRealtime();
                activity.initAppData();
                // keep the splash visible for at least two seconds
                int remain = (int) (2000 - (SystemClock.elapsedRealtime() - activity.startTime));
                // Example: if initAppData took 500 ms, remain is 1500 and message 2 arrives 1500
                // ms later; if it took 2500 ms, navigation happens at once.
                if (remain <= 0) {
                    activity.checkVersionAndNavigate();
                } else {
                    activity.handler.sendEmptyMessageDelayed(2, remain);
                }
                break;
            case 2:
                activity.checkVersionAndNavigate();
                break;
        }
    }
}
