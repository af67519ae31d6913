/*
 * Runs on the RtcControl worker and builds one outgoing message. It copies the tag, broadcast
 * flag, retry count and timeout from the MessageType, takes the next serial, logs it, and passes
 * the message to dispatch.
 */
package com.netease.nrtc.engine;

import com.netease.nrtc.engine.RtcControl.MessageType;
import com.netease.nrtc.engine.RtcControl.SyncStatus;
import com.netease.nrtc.trace.OrcTrace;

import java.util.List;

final class SendTask implements Runnable {
    private List targets;
    private MessageType type;
    private SyncStatus status;
    private RtcControl owner;

    SendTask(RtcControl c, MessageType t, List u, SyncStatus s) {
        owner = c;
        type = t;
        targets = u;
        status = s;
    }

    @Override
    public final void run() {
        RtcControl.Message2 message = new RtcControl.Message2();
        // Post-increment, so the first message gets serial 0.
        message.serial = owner.serialCounter++;
        message.tag = type.mTag;
        message.broadcast = type.mBroadcast;
        message.retry = type.mRetry;
        message.targets = targets;
        message.timeout = type.mTimeout;
        message.status = status;

        boolean store = type.mStateful;

        OrcTrace.info("RTC_CONTROL", "send -> { c:" + message.tag + ", s:" + message.serial + ", u:"
                + (message.broadcast ? 0 : (Long) message.targets.get(0)) + " }");

        owner.dispatch(message);
    }
}
