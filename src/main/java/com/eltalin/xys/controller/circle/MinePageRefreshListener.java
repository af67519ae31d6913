/*
 * Handles the pull gesture by asking the fragment's handler to refresh login state, then hides the
 * spinner one second later through RefreshStopper, whatever the load outcome.
 */
package com.eltalin.xys.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class MinePageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final MinePageFragment page;

	MinePageRefreshListener(MinePageFragment minePageFragment) {
		this.page = minePageFragment;
	}

	@Override
	public void onRefresh() {
		page.handler.sendEmptyMessage(MinePageFragment.MSG_REFRESH_STATE);  
		// 更新数据  
        // 更新完后调用该方法结束刷新  
        new Handler().postDelayed(new RefreshStopper(this), 1000);
	}
}
