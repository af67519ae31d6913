/*
 * Paging callback after payment: stores the page on the activity, then loads its data.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class PaySuccessTabListener implements PagingScrollListener.PageRequestListener {
	final PaySuccessActivity activity;

	PaySuccessTabListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.page = page;
		activity.loadData();
	}
}
