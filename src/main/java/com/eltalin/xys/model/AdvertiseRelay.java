/*
 * Hands each AdvertiseResult this callback receives to onAdvertiseList on the owning ShopApi's
 * listener, which is read at delivery time, not at construction.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.AdvertiseResult;

class AdvertiseRelay implements NetworkRequestManager.ResultCallback<AdvertiseResult> {
	final ShopApi owner;
	AdvertiseRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(AdvertiseResult data) {
		owner.listener.onAdvertiseList(data);
	}
}
