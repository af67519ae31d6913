/*
 * Paging callback for search results: records the page on the activity, then runs the search again
 * for it.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class GoodsSearchTabListener implements PagingScrollListener.PageRequestListener {

	final GoodsSearchActivity activity;

	GoodsSearchTabListener(GoodsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.currentPage = page;
		activity.doSearch();
	}
}
