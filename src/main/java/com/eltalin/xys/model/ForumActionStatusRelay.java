package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * StatusResult relay for ForumRequests; bound to onFavoriteThreadAdded, apart from
 * ForumStatusRelay's onUserReported callback.
 */
class ForumActionStatusRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final ForumRequests owner;
	ForumActionStatusRelay(ForumRequests owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onFavoriteThreadAdded(data);
	}
}
