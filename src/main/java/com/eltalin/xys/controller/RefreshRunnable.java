package com.eltalin.xys.controller;

/**
 * Posted work that refreshes the owner's activity.
 */
class RefreshRunnable implements Runnable {

	final VoiceRecordTouchListener owner;
	
	RefreshRunnable(VoiceRecordTouchListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.refresh();
	}
}
