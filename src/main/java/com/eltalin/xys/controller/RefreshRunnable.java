package com.eltalin.xys.controller;

/**
 * Posted work that stops the owner activity's microphone animation.
 */
class RefreshRunnable implements Runnable {

	final VoiceRecordTouchListener owner;
	
	RefreshRunnable(VoiceRecordTouchListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.stopMicAnimation();
	}
}
