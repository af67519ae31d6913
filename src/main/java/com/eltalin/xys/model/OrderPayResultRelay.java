package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.OrderPayResult;

/**
 * Routes this OrderPayResult to onOrderPaid, kept apart from OrderPayRelay, which feeds
 * onOrderPay.
 */
class OrderPayResultRelay implements NetworkRequestManager.ResultCallback<OrderPayResult> {
	final ShopApi owner;
	OrderPayResultRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(OrderPayResult data) {
		owner.listener.onOrderPaid(data);
	}
}
