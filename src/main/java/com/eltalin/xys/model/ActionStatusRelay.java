package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * StatusResult relay bound to onOrderCancelled, so replies from different actions never share one
 * listener method.
 */
class ActionStatusRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final ShopApi owner;

	ActionStatusRelay(ShopApi owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onOrderCancelled(data);
	}
}
