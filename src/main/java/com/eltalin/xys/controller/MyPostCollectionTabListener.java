/*
 * Paging callback for saved posts: sets the activity's page field, then requests that page.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class MyPostCollectionTabListener implements PagingScrollListener.PageRequestListener {

	final MyPostCollectionActivity activity;

	MyPostCollectionTabListener(MyPostCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.page = page;
		activity.requestPage();
	}
}
