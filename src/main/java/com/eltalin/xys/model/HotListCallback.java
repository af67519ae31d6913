/*
 * Relays the SearchResult decoded for ShopApi.getHotList to onHotList on the owning ShopApi's
 * listener.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.SearchResult;

class HotListCallback implements NetworkRequestManager.ResultCallback<SearchResult> {
	final ShopApi api;

	HotListCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(SearchResult app) {
		api.listener.onHotList(app); 
	}
}
