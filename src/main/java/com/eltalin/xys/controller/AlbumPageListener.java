/*
 * Forwards each page request from the scroll listener to the album screen, storing the page number
 * and then reloading albums.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class AlbumPageListener implements PagingScrollListener.PageRequestListener {
    final AlbumActivity activity;

    AlbumPageListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRequired(int page) {
        activity.currentPage = page;
        activity.loadAlbums();
    }
}
