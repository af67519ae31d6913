package com.eltalin.xys.controller.newpackage;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class GoodCategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final GoodCategoryListActivity	activity;

	GoodCategoryRefreshListener(GoodCategoryListActivity goodCategoryListActivity) {
		this.activity = goodCategoryListActivity;
	}

	@Override
	public void onRefresh() {
		// MSG_RELOAD is sent to the activity's handler, and the refresh spinner is stopped one
		// second later regardless.
		activity.handler.sendEmptyMessage(GoodCategoryListActivity.MSG_RELOAD);
		new Handler().postDelayed(new GoodCategoryRefreshDoneRunnable(this), 1000);
	}

}
