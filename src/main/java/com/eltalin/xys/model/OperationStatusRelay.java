package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * StatusResult relay bound to onOrderDeleted; reusing another StatusResult relay would send it
 * to the wrong callback.
 */
class OperationStatusRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final ShopApi owner;
	OperationStatusRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onOrderDeleted(data);
	}
}
