/*
 * Posts a newly obtained Message whose what is 506 to the default EventBus; subscribers decide
 * what it means.
 */
package com.eltalin.xys.controller;

import android.os.Message;

import de.greenrobot.event.EventBus;

class VoipEventTask implements Runnable {
    final VoipActivity.CallResultCallback parent;

    VoipEventTask(VoipActivity.CallResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 506;
        EventBus.getDefault().post(msg);
    }
}
