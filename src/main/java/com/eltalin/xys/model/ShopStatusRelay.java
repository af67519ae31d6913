package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * StatusResult relay for onStatus; the owner's listener is read when the reply arrives, not at
 * construction.
 */
class ShopStatusRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final ShopApi owner;
	ShopStatusRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onStatus(data);
	}
}
