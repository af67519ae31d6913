package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.OrderPayResult;

/**
 * Routes this OrderPayResult to onOrderPay, kept apart from OrderPayResultRelay, which feeds
 * onOrderPaid.
 */
class OrderPayRelay implements NetworkRequestManager.ResultCallback<OrderPayResult> {
	final ShopApi owner;
	OrderPayRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(OrderPayResult data) {
		owner.listener.onOrderPay(data);
	}
}
