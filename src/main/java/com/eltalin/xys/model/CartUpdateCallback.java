/*
 * Passes the StatusResult of ShopApi.cart_cartOperate, a cartOperate request with type update, to
 * the owning listener's onCartUpdated.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class CartUpdateCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
	final ShopApi api;

	CartUpdateCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(StatusResult app) {
		api.listener.onCartUpdated(app); 
	}
}
