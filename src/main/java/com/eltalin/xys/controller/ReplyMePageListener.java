/*
 * Forwards page requests to the replies-to-me screen, storing the page and then loading its
 * replies.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class ReplyMePageListener implements PagingScrollListener.PageRequestListener {
    final ReplyMeActivity activity;

    ReplyMePageListener(ReplyMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRequired(int page) {
        activity.currentPage = page;
        activity.loadReplies();
    }
}
