/*
 * Hides the brand list's pull-to-refresh spinner when run; the refresh listener posts it one
 * second after a pull and is how it reaches the activity.
 */
package com.eltalin.xys.controller.newpackage;

class MallBrandChoicenessRefreshDoneRunnable implements Runnable {
	final MallBrandChoicenessRefreshListener	listener;

	MallBrandChoicenessRefreshDoneRunnable(MallBrandChoicenessRefreshListener mallBrandChoicenessRefreshListener) {
		this.listener = mallBrandChoicenessRefreshListener;
	}

	@Override
	public void run() {
		listener.activity.refreshLayout.setRefreshing(false);
	}

}
