package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class PostListPageChangeListener implements PagingScrollListener.PageRequestListener {
    final PostListPageCallback listener;

    PostListPageChangeListener(PostListPageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPageRequired(int page) {
        // Reaches the activity through the page callback, storing the requested page and then
        // loading posts.
        listener.activity.page = page;
        listener.activity.loadPosts();
    }
}
