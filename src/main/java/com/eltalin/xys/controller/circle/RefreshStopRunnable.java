/*
 * Hides the pull-to-refresh spinner of the fragment owned by the VoicerRefreshListener that posts
 * this runnable after a delay.
 */
package com.eltalin.xys.controller.circle;

class RefreshStopRunnable implements Runnable {

    final VoicerRefreshListener listener;

    RefreshStopRunnable(VoicerRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.refreshLayout.setRefreshing(false);
    }
}
