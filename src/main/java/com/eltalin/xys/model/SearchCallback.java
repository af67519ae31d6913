/*
 * Relays the SearchResult decoded for ShopApi.buttonGoodsList to onSearchResult on the owning
 * ShopApi's listener.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.SearchResult;

class SearchCallback implements NetworkRequestManager.ResultCallback<SearchResult> {
	final ShopApi api;

	SearchCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(SearchResult app) {
		api.listener.onSearchResult(app); 
	}
}
