/*
 * Drives pull-to-refresh for the youth mall screen by pairing a reset message with a delayed
 * spinner stop.
 */
package com.eltalin.xys.controller.newpackage;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Posts MSG_RESET_PAGE to reload, then hides the spinner after one second.
 */
class MallYouthRefreshListener implements
    SwipeRefreshLayout.OnRefreshListener {

  final MallYouthActivity activity;

  MallYouthRefreshListener(MallYouthActivity owner) {
    activity = owner;
  }

  @Override
  public void onRefresh() {
    activity.uiHandler.sendEmptyMessage(MallYouthActivity.MSG_RESET_PAGE);
    // A Handler built with no arguments binds to the calling thread's looper, so the runnable runs
    // on the same thread as onRefresh.
    new Handler().postDelayed(new MallYouthRefreshDoneRunnable(this), 1000);
  }
}
