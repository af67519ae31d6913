/*
 * Loads another page of the brand list each time the paging scroll listener asks for one.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.PagingScrollListener;

class MallBrandChoicenessPageListener implements PagingScrollListener.PageRequestListener {
	final MallBrandChoicenessActivity	activity;

	MallBrandChoicenessPageListener(MallBrandChoicenessActivity mallBrandChoicenessActivity) {
		this.activity = mallBrandChoicenessActivity;
	}

	@Override
	public void onPageRequired(int page) {
		// Stores the requested page on the activity before loadData runs.
		activity.currentPage = page;
		activity.loadData();
	}

}
