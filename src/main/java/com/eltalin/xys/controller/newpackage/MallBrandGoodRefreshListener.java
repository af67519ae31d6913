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
		// Message 2 is sent to the handler, and the spinner is stopped one second later.
		activity.handler.sendEmptyMessage(2);
		new Handler().postDelayed(new MallBrandGoodRefreshDoneRunnable(this), 1000);

	}

}
