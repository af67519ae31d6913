/*
 * The refresh listener's delayed post runs this to stop the youth mall refresh spinner.
 */
package com.eltalin.xys.controller.newpackage;

class MallYouthRefreshDoneRunnable implements Runnable {

	final MallYouthRefreshListener owner;

	MallYouthRefreshDoneRunnable(MallYouthRefreshListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.activity.refreshLayout.setRefreshing(false);
	}
}
