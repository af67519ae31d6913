/*
 * Handles message 1 for the secret image screen. When remainSeconds is zero or below, the activity
 * finishes; otherwise the progress bar shows the seconds left.
 */
package com.eltalin.xys.controller;

import android.os.Handler;
import android.os.Message;

class SecretImageHandler extends Handler {

    final ChatSecretImageActivity activity;

    SecretImageHandler(ChatSecretImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The check uses <= 0, which also catches a count that has gone below zero.
                if (activity.remainSeconds <= 0) {
                    activity.finish();
                } else {
                    activity.progressBar.setProgress(activity.remainSeconds);
                }
                break;
            default:
                break;
        }
    }
}
