/*
 * Paging callback for the message center: stores the page on the activity, then triggers its page
 * request.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class MsgCenterTabListener implements PagingScrollListener.PageRequestListener {
	final MsgCenterActivity activity;

	MsgCenterTabListener(MsgCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.currentPage = page;
		activity.requestPage();
	}
}
