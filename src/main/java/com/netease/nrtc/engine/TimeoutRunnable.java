package com.netease.nrtc.engine;

import com.netease.nrtc.trace.OrcTrace;

/**
 * Runs on the control executor when a message's timeout fires: sends it again while retries
 * remain. A message no longer tracked was dropped by stop and is not sent again.
 */
final class TimeoutRunnable implements Runnable {
    private RtcControl owner;
    private RtcControl.Message2 message;

    TimeoutRunnable(RtcControl c, RtcControl.Message2 m) {
        owner = c;
        message = m;
    }

    @Override
    public final void run() {
        // Removing the entry first lets each timeout act once; null means stop already dropped the
        // message, so nothing is resent.
        if (owner.timeoutTasks.remove(message.serial) == null) {
            return;
        }
        // Each run spends one retry; at 0 the message is only logged as timed out.
        if (message.retry > 0) {
            message.retry--;
            OrcTrace.info("RTC_CONTROL", "resend -> { c:" + message.tag + ", s:" + message.serial + ", r:" + message.retry + " }");
            owner.dispatch(message);
        } else {
            OrcTrace.info("RTC_CONTROL", "timeout -> { c:" + message.tag + ", s:" + message.serial + " }");
        }
    }
}
