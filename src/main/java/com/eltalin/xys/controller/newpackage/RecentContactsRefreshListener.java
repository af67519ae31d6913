package com.eltalin.xys.controller.newpackage;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Posts MSG_RELOAD to reload contacts and hides the spinner after one second.
 */
class RecentContactsRefreshListener implements
	SwipeRefreshLayout.OnRefreshListener {
	
	final RecentContactsActivity activity;
	
	RecentContactsRefreshListener(RecentContactsActivity owner) {
		activity = owner;
	}
	
	@Override
	public void onRefresh() {
		activity.handler.sendEmptyMessage(RecentContactsActivity.MSG_RELOAD);
		
		new Handler().postDelayed(new RecentContactsRefreshDoneRunnable(this), 1000);
		
	}
}
