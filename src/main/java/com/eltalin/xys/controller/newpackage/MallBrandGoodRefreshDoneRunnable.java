/*
 * Turns off the brand goods list's refresh spinner; the refresh listener posts it one second after
 * a pull, and it reaches the activity through that listener.
 */
package com.eltalin.xys.controller.newpackage;

class MallBrandGoodRefreshDoneRunnable implements Runnable {
	final MallBrandGoodRefreshListener	listener;

	MallBrandGoodRefreshDoneRunnable(MallBrandGoodRefreshListener mallBrandGoodRefreshListener) {
		this.listener = mallBrandGoodRefreshListener;
	}

	@Override
	public void run() {
		listener.activity.refreshLayout.setRefreshing(false);
	}

}
