/*
 * Paging callback that stores the requested page on the collection activity and then asks it to
 * load that page.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class GoodsCollectionTabListener implements PagingScrollListener.PageRequestListener {

	final MyGoodsCollectionActivity activity;

	GoodsCollectionTabListener(MyGoodsCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.currentPage = page;
		activity.requestPage();
	}
}
