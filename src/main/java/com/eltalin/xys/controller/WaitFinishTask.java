/*
 * Timer task that finishes the waiting screen when it fires on the Timer's thread.
 */
package com.eltalin.xys.controller;

import java.util.TimerTask;

class WaitFinishTask extends TimerTask {
    final WaitHQTalkActivity activity;

    WaitFinishTask(WaitHQTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
