/*
 * Stops the category list's pull-to-refresh spinner; it reaches the activity through the refresh
 * listener that posted it.
 */
package com.eltalin.xys.controller.newpackage;

class GoodCategoryRefreshDoneRunnable implements Runnable {
	final GoodCategoryRefreshListener	listener;

	GoodCategoryRefreshDoneRunnable(GoodCategoryRefreshListener goodCategoryRefreshListener) {
		this.listener = goodCategoryRefreshListener;
	}

	@Override
	public void run() {
		listener.activity.refreshLayout.setRefreshing(false);
	}

}
