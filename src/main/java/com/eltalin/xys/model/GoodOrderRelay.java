/*
 * Hands each GoodOrderResult this callback receives to the owning ShopApi listener's onGoodOrder,
 * reading the listener field when the reply comes.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.GoodOrderResult;

class GoodOrderRelay implements NetworkRequestManager.ResultCallback<GoodOrderResult> {
	final ShopApi owner;
	GoodOrderRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(GoodOrderResult data) {
		owner.listener.onGoodOrder(data);
	}
}
