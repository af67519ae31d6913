/*
 * Stores the requested page number as pageNo, then calls searchFirstPage when hasMore is set and
 * searchNextPage when it is not.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.PagingScrollListener;

class SearchResultPageListener implements PagingScrollListener.PageRequestListener {
	final SearchResultActivity	activity;

	SearchResultPageListener(SearchResultActivity searchResultActivity) {
		this.activity = searchResultActivity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.pageNo = page;
		if (activity.hasMore) {
			activity.searchFirstPage();
		} else {
			activity.searchNextPage();

		}

	}

}
