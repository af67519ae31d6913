/*
 * Delayed task that stops the recent contacts refresh spinner when the refresh listener's
 * one-second post fires.
 */
package com.eltalin.xys.controller.newpackage;

class RecentContactsRefreshDoneRunnable implements Runnable {
	
	final RecentContactsRefreshListener owner;
	
	RecentContactsRefreshDoneRunnable(RecentContactsRefreshListener listener) {
		owner = listener;
	}
	
	@Override
	public void run() {
		owner.activity.refreshLayout.setRefreshing(false);
	}
}
