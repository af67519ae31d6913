/*
 * On pull-to-refresh, posts a reload and a status redraw to the fragment's handler, then hides the
 * spinner one second later whether or not data has arrived.
 */
package com.eltalin.xys.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class VoicerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainVoicerFragment fragment;

    VoicerRefreshListener(MainVoicerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.handler.sendEmptyMessage(MainVoicerFragment.MSG_RELOAD);
        fragment.handler.sendEmptyMessage(MainVoicerFragment.MSG_UPDATE_STATUS);
        new Handler().postDelayed(new RefreshStopRunnable(this), 1000L);
    }
}
