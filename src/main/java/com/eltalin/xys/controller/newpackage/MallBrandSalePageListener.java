/*
 * Records the page asked for by the paging scroll listener in the sale activity's page field, then
 * calls loadData.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.PagingScrollListener;

class MallBrandSalePageListener implements PagingScrollListener.PageRequestListener {
	final MallBrandSaleActivity	activity;

	MallBrandSalePageListener(MallBrandSaleActivity mallBrandSaleActivity) {
		this.activity=mallBrandSaleActivity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.page = page;
		activity.loadData();
	}

}
