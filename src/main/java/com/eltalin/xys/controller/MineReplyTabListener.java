/*
 * Paging callback for my replies: sets pageIndex on the activity first, then asks it to request
 * that page.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PagingScrollListener;

class MineReplyTabListener implements PagingScrollListener.PageRequestListener {

	final MineReplyActivity activity;

	MineReplyTabListener(MineReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.pageIndex = page;
		activity.requestPage();
	}
}
