/*
 * Forwards each NewCountCartResult this callback receives to onNewCartCount on the owning
 * ShopApi's listener, which is read only when the reply is delivered.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.NewCountCartResult;

class CartCountRelay implements NetworkRequestManager.ResultCallback<NewCountCartResult> {
	final ShopApi owner;
	CartCountRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(NewCountCartResult data) {
		owner.listener.onNewCartCount(data);
	}
}
