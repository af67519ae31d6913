/*
 * Loads the recent contacts page the paging scroll listener asks for, storing the number in the
 * activity's page field before requesting it.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.PagingScrollListener;

class RecentContactsIndexListener implements PagingScrollListener.PageRequestListener {
	final RecentContactsActivity	activity;

	RecentContactsIndexListener(RecentContactsActivity recentContactsActivity) {
		this.activity = recentContactsActivity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.page = page;
		activity.requestRecentPage();

	}

}
