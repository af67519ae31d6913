package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * One of several StatusResult relays; this one alone reaches onPackageExchanged, so each request
 * keeps its own callback.
 */
class RequestStatusRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final ShopApi owner;
	RequestStatusRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onPackageExchanged(data);
	}
}
