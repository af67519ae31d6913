/*
 * Passes the StatusResult of ShopApi.cart_delete_cartOperate, a cartOperate request with type del,
 * to the owning listener's onCartItemDeleted.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class CartDeleteCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
	final ShopApi api;

	CartDeleteCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(StatusResult app) {
		api.listener.onCartItemDeleted(app); 
	}
}
