/*
 * A timer task that works out the chat's remaining time from server time. It posts a re-enter
 * dialog once time runs out, a one-time warning under five minutes, and the minutes left on every
 * run.
 */
package com.eltalin.xys.controller;

import android.os.Message;

import com.eltalin.xys.notify.SystemConfig;

import java.util.TimerTask;

class ChatCountdownTask extends TimerTask {

    final ChatActivity activity;

    ChatCountdownTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Remaining ms is countdownDuration minus the server time elapsed since
        // activity.serverTime; for example, a duration of 600000 with 120000 elapsed gives 480000.
        long value = activity.countdownDuration - (SystemConfig.getInstance().getServerTime() - activity.serverTime);
        if (value <= 0) {
            activity.handler.sendEmptyMessage(ChatActivity.MSG_SHOW_REENTER_DIALOG);
            activity.stopCountdownTimer();
        } else {
            // Minutes are truncated: 299999 ms gives 4, so the warning fires, and 59999 gives 0,
            // which the warning shows as 1.
            long vTime = value / 60000;
            if (vTime < 5 && !activity.countdownCancelled) {
                Message msg = Message.obtain();
                msg.what = 5;
                msg.obj = String.valueOf((vTime <= 0) ? 1 : vTime);
                activity.handler.sendMessage(msg);
                // With the flag set, later runs skip the warning and post only message 8.
                activity.countdownCancelled = true;
            }
            Message msg = Message.obtain();
            msg.what = 8;
            msg.obj = String.valueOf(value / 60000);
            activity.handler.sendMessage(msg);
        }
    }
}
