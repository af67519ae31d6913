/*
 * Forwards paging requests to the post detail screen, storing the requested page and then loading
 * its post list.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class PostDetailPageListener implements PagingScrollListener.PageRequestListener {
    final PostDetailActivity activity;

    PostDetailPageListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRequired(int page) {
        activity.page = page;
        activity.loadPostList();
    }
}
