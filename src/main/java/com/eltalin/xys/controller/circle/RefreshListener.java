/*
 * Handles a pull to refresh by scheduling RefreshRunnable one second later, which only stops the
 * spinner and reloads no data.
 */
package com.eltalin.xys.controller.circle;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final MallMainFragment fragment;

    RefreshListener(MallMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The new Handler posts to the looper of the thread that calls onRefresh.
        new Handler().postDelayed(new RefreshRunnable(this), 1000);
    }
}
