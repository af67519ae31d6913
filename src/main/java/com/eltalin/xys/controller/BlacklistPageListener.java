/*
 * Forwards each page request from the scroll listener to the blacklist screen, recording the
 * requested page and then calling its page loader.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class BlacklistPageListener implements PagingScrollListener.PageRequestListener {
    final BlackListActivity activity;

    BlacklistPageListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRequired(int page) {
        activity.currentPage = page;
        activity.loadPage();
    }
}
