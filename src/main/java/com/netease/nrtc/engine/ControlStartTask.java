package com.netease.nrtc.engine;

import java.util.Timer;

/**
 * First task after start: creates the timer that message timeouts are scheduled on.
 */
final class ControlStartTask implements Runnable {
    private RtcControl owner;

    ControlStartTask(RtcControl c) {
        owner = c;
    }

    @Override
    public final void run() {
        // A daemon timer, so it never keeps the process alive.
        owner.timer = new Timer("RTC_CONTROL_TIMER", true);
    }
}
