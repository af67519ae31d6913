package com.eltalin.xys.controller.newpackage;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class MallBrandChoicenessRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final MallBrandChoicenessActivity	activity;

	MallBrandChoicenessRefreshListener(MallBrandChoicenessActivity mallBrandChoicenessActivity) {
		this.activity = mallBrandChoicenessActivity;
	}

	@Override
	public void onRefresh() {
		// MSG_RELOAD is sent to the activity's handler, and the spinner is hidden after a fixed
		// one-second delay.
		activity.handler.sendEmptyMessage(MallBrandChoicenessActivity.MSG_RELOAD);
		new Handler().postDelayed(new MallBrandChoicenessRefreshDoneRunnable(this), 1000);

	}

}
