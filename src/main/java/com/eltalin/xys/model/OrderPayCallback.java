/*
 * Passes the NewOrderPayResult of ShopApi.addOrderByItem, an addOrder sent with type 0, to the
 * owning listener's onNewOrderPay.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.NewOrderPayResult;

class OrderPayCallback implements NetworkRequestManager.ResultCallback<NewOrderPayResult> {
	final ShopApi api;

	OrderPayCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(NewOrderPayResult app) {
		api.listener.onNewOrderPay(app); 
	}
}
