/*
 * Stops the sale list's pull-to-refresh spinner; the sale refresh listener posts it one second
 * after a pull.
 */
package com.eltalin.xys.controller.newpackage;

class MallBrandSaleRefreshDoneRunnable implements Runnable {
	final MallBrandSaleRefreshListener	listener;

	MallBrandSaleRefreshDoneRunnable(MallBrandSaleRefreshListener mallBrandSaleRefreshListener) {
		this.listener = mallBrandSaleRefreshListener;
	}

	@Override
	public void run() {
		listener.activity.refreshLayout.setRefreshing(false);
	}

}
