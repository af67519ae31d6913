package com.eltalin.xys.controller.newpackage;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class MallBrandGoodRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final MallBrandGoodActivity	activity;

	MallBrandGoodRefreshListener(MallBrandGoodActivity mallBrandGoodActivity) {
		this.activity = mallBrandGoodActivity;
	}

	@Override
	public void onRefresh() {
		// MSG_RELOAD is sent to the handler, and the spinner is stopped one second later.
		activity.handler.sendEmptyMessage(MallBrandGoodActivity.MSG_RELOAD);
		new Handler().postDelayed(new MallBrandGoodRefreshDoneRunnable(this), 1000);

	}

}
