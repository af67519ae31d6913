/*
 * Posts message 497 to the default EventBus, carrying the call screen's user info in obj and its
 * quick order id in arg1.
 */
package com.eltalin.xys.controller;

import android.os.Message;

import de.greenrobot.event.EventBus;

class VoipMessageTask implements Runnable {
    final VoipActivity activity;

    VoipMessageTask(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 497;
        msg.obj = activity.userInfo;
        msg.arg1 = activity.quickOrderId;
        EventBus.getDefault().post(msg);
    }
}
