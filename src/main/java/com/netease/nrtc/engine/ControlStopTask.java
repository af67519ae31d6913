package com.netease.nrtc.engine;

/**
 * Last task after stop: cancels the timer and drops pending timeouts and synced statuses.
 */
final class ControlStopTask implements Runnable {
    private RtcControl owner;

    ControlStopTask(RtcControl c) {
        owner = c;
    }

    @Override
    public final void run() {
        // A cancelled Timer accepts no new tasks, so the field is cleared and a new timer is
        // needed after the next start.
        owner.timer.cancel();
        owner.timer = null;
        owner.timeoutTasks.clear();
        owner.statusMap.clear();
    }
}
