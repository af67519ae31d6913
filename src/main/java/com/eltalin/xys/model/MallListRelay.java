/*
 * Passes each MallListResult this callback receives to onMallList on the owning ShopApi's
 * listener, read at the time of delivery.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.MallListResult;

class MallListRelay implements NetworkRequestManager.ResultCallback<MallListResult> {
	final ShopApi owner;
	MallListRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(MallListResult data) {
		owner.listener.onMallList(data);
	}
}
