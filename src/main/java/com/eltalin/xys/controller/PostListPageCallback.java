/*
 * Connects the post list fragment to PostListActivity: once the list is ready it installs the
 * pager, whose page requests then reach PostListPageChangeListener.
 */
package com.eltalin.xys.controller;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.circle.PostListFragment;

/**
 * Builds the paging listener once the fragment's list and adapter exist, and forwards load-more as
 * MSG_RELOAD.
 */
class PostListPageCallback implements PostListFragment.PageCallback {
    final PostListActivity activity;

    PostListPageCallback(PostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListReady(BaseAdapter adapter, ListView listView) {
        // Each call builds a new pager that replaces any earlier one stored on the activity.
        activity.pager = new PagingScrollListener(adapter, listView, 10, true, false);
        activity.pager.setPageListener(new PostListPageChangeListener(this));
    }

    @Override
    public void onLoadMore() {
        activity.handler.sendEmptyMessage(PostListActivity.MSG_RELOAD);
    }
}
