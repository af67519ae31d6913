/*
 * Forwards page requests from the scroll pager to the fragment, storing the page number first
 * because requestPage reads it.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.call.PagingScrollListener;

class MallPageListener implements PagingScrollListener.PageRequestListener {
    private final MallListFragment fragment;

    MallPageListener(MallListFragment owner) {
        fragment = owner;
    }

    @Override
    public void onPageRequired(int page) {
        this.fragment.pageNumber = page;
        this.fragment.requestPage();
    }
}
