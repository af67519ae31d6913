/*
 * Relays the BrandListResult decoded for ShopApi.getBrandList to onBrandList on the listener the
 * owning ShopApi holds when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.BrandListResult;

class BrandListCallback implements NetworkRequestManager.ResultCallback<BrandListResult> {
	final ShopApi api;

	BrandListCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(BrandListResult app) {
		api.listener.onBrandList(app); 
	}
}
