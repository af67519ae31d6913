/*
 * Passes the NewOrderPayResult of ShopApi.cart_submitaddress, an addOrder sent with an inline
 * address, to the owning listener's onNewOrderPaid.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.NewOrderPayResult;

class NewOrderPaidCallback implements NetworkRequestManager.ResultCallback<NewOrderPayResult> {
	final ShopApi api;

	NewOrderPaidCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(NewOrderPayResult app) {
		api.listener.onNewOrderPaid(app); 
	}
}
