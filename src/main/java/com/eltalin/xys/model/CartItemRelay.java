/*
 * Sends each CartItemResult this callback gets to the owning ShopApi listener's onCartItem,
 * reading the listener field at delivery time.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.CartItemResult;

class CartItemRelay implements NetworkRequestManager.ResultCallback<CartItemResult> {
	final ShopApi owner;
	CartItemRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(CartItemResult data) {
		owner.listener.onCartItem(data);
	}
}
