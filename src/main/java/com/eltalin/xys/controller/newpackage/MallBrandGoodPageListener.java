/*
 * Stores the page asked for by the paging scroll listener as the activity's currentPage, then
 * calls loadData to fetch it.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.PagingScrollListener;

class MallBrandGoodPageListener implements PagingScrollListener.PageRequestListener {
	final MallBrandGoodActivity	activity;

	MallBrandGoodPageListener(MallBrandGoodActivity mallBrandGoodActivity) {
		this.activity = mallBrandGoodActivity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.currentPage = page;
		activity.loadData();
	}

}
