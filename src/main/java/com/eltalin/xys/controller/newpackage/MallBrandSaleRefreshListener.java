package com.eltalin.xys.controller.newpackage;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class MallBrandSaleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final MallBrandSaleActivity	activity;

	MallBrandSaleRefreshListener(MallBrandSaleActivity mallBrandSaleActivity) {
		this.activity = mallBrandSaleActivity;
	}

	@Override
	public void onRefresh() {
		// MSG_RELOAD is sent to the handler, and the spinner is hidden after one second.
		activity.handler.sendEmptyMessage(MallBrandSaleActivity.MSG_RELOAD);
		new Handler().postDelayed(new MallBrandSaleRefreshDoneRunnable(this), 1000);

	}

}
