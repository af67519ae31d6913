/*
 * Each timer run lowers the activity's remainSeconds by one and posts MSG_TICK, and the activity's
 * handler then updates the progress bar or finishes the screen.
 */
package com.eltalin.xys.controller;

import java.util.TimerTask;

class SecretImageCountdownTask extends TimerTask {

    final ChatSecretImageActivity activity;

    SecretImageCountdownTask(ChatSecretImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.remainSeconds = activity.remainSeconds -1;
        activity.handler.sendEmptyMessage(ChatSecretImageActivity.MSG_TICK);
    }
}
