/*
 * Steps the guide activity's counter within 0 to 255 on two self-reposting messages.
 */
package com.eltalin.xys.controller;

import android.os.Handler;
import android.os.Message;

class GuideHandler extends Handler {

	final GuideActivity activity;

	GuideHandler(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 1 adds 50 every 100 ms up to 255: 0, 50 ... 250, 255, unless timerStopped halts
		// it.
		if (msg.what == 1 && activity.counter < 255) {
			activity.counter += 50;
			if (activity.counter > 255) {
				activity.counter = 255;
			}
			if (!activity.timerStopped) {
				if (activity.counter < 255) {
					activity.timerHandler.sendEmptyMessageDelayed(1, 100);
				}
			}
		} else if (msg.what == 0 && activity.counter > 0) {
			// Message 0 subtracts 3 every 2 ms while timerStopped is set; from 255 it reaches 0 in
			// 85 steps.
			activity.counter -= 3;
			if (activity.counter < 0) {
				activity.counter = 0;
			}
			if (activity.timerStopped && activity.counter > 0) {
				activity.timerHandler.sendEmptyMessageDelayed(0, 2);
			}
		}
	}
}
