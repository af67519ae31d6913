/*
 * Starts the counter's descent: timerStopped is set before message 0 is posted, because
 * GuideHandler reposts message 0 only while it is true.
 */
package com.eltalin.xys.controller;

class GuideSplashThread extends Thread {

	final GuideActivity activity;

	GuideSplashThread(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.timerStopped = true;
			activity.timerHandler.sendEmptyMessage(0);
		} catch (Exception e) {

		}
	}
}
