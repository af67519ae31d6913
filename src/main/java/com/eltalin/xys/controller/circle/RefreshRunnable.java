/*
 * Stops the refresh spinner of the fragment reached through its RefreshListener, ending the pull
 * to refresh.
 */
package com.eltalin.xys.controller.circle;

class RefreshRunnable implements Runnable{
    final RefreshListener refreshListener;
    RefreshRunnable(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.fragment.refreshLayout.setRefreshing(false);
    }

}
