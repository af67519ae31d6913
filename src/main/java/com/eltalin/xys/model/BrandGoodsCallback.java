/*
 * Relays the SearchResult decoded for ShopApi.getBrandGoods to onBrandGoods on the listener the
 * owning ShopApi holds.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.SearchResult;

class BrandGoodsCallback implements NetworkRequestManager.ResultCallback<SearchResult> {
	final ShopApi api;

	BrandGoodsCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(SearchResult app) {
		api.listener.onBrandGoods(app); 
	}
}
