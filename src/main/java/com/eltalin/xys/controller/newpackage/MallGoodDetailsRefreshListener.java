package com.eltalin.xys.controller.newpackage;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh posts MSG_RELOAD_COMMENTS, then hides the spinner after one second whatever the reload's
 * state.
 */
class MallGoodDetailsRefreshListener implements
        SwipeRefreshLayout.OnRefreshListener {

    final MallGoodDetailsActivity activity;

    MallGoodDetailsRefreshListener(MallGoodDetailsActivity owner) {
        activity = owner;
    }

    @Override
    public void onRefresh() {
        activity.uiHandler.sendEmptyMessage(MallGoodDetailsActivity.MSG_RELOAD_COMMENTS);
        new Handler().postDelayed(new MallGoodDetailsRefreshDoneRunnable(this), 1000);
    }
}
