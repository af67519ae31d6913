/*
 * Runs on the Timer's background thread and only posts message 1 to the flipper's handler, so the
 * flip itself happens on the handler's thread.
 */
package com.eltalin.xys.view;

import java.util.TimerTask;

class FlipTimerTask extends TimerTask {

    final AutoViewFlipper flipper;

    FlipTimerTask(AutoViewFlipper flipper) {
        super();
        this.flipper = flipper;
    }

    @Override
    public void run() {
        flipper.flipHandler.sendEmptyMessage(1);
    }

}
