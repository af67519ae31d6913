/*
 * Delayed task, posted by PostDetailRefreshListener, that hides the post detail screen's swipe
 * refresh spinner.
 */
package com.eltalin.xys.controller;

class RefreshDelayTask implements Runnable {
    final PostDetailRefreshListener listener;

    RefreshDelayTask(PostDetailRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.swipeRefresh.setRefreshing(false);
    }
}
