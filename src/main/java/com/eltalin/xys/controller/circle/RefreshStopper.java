/*
 * Runnable that ends the swipe-refresh spinner on the fragment reached through its listener.
 */
package com.eltalin.xys.controller.circle;

class RefreshStopper implements Runnable {
	
	final MinePageRefreshListener listener;

	RefreshStopper(MinePageRefreshListener h) {
		this.listener = h;
	}

	@Override
	public void run() {
		listener.page.refreshLayout.setRefreshing(false);
	}
}
