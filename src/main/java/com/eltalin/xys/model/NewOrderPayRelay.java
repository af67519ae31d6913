/*
 * Forwards each NewOrderPayResult this callback receives to onNewOrderPay on the owning ShopApi's
 * listener, which is read only when the reply is delivered.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.NewOrderPayResult;

class NewOrderPayRelay implements NetworkRequestManager.ResultCallback<NewOrderPayResult> {
	final ShopApi owner;
	NewOrderPayRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(NewOrderPayResult data) {
		owner.listener.onNewOrderPay(data);
	}
}
