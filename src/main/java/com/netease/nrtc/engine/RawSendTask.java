package com.netease.nrtc.engine;

/**
 * Hands a ready-made message to the listener on the control executor.
 */
final class RawSendTask implements Runnable {
    private RtcControl owner;
    private String msg;
    private long uid;

    RawSendTask(RtcControl c, String m, long u) {
        owner = c;
        msg = m;
        uid = u;
    }

    @Override
    public final void run() {
        // With no listener set, the message is dropped, not kept for a listener set later.
        if (owner.listener != null) {
            owner.listener.onSendMessage(msg, uid);
        }
    }
}
