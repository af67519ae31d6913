/*
 * Paging callback for income: stores the requested page on the activity, then tells it to load
 * that page.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class IncomeTabListener implements PagingScrollListener.PageRequestListener {

	final IncomeActivity activity;

	IncomeTabListener(IncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageRequired(final int page) {
		activity.currentPage = page;
		activity.loadPage();
	}
}
