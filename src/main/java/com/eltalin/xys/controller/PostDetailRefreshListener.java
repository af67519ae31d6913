package com.eltalin.xys.controller;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Sends MSG_RELOAD to the activity handler, then clears the refresh spinner one second later.
 */
class PostDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PostDetailActivity activity;

    PostDetailRefreshListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(PostDetailActivity.MSG_RELOAD);
        // The spinner is stopped on a fixed 1000 ms delay, not when loading finishes.
        new Handler().postDelayed(new RefreshDelayTask(this), 1000);
    }
}
