/*
 * Forwards a StatusResult to the owning ForumRequests listener's onUserReported, a route separate
 * from ForumActionStatusRelay, which feeds onFavoriteThreadAdded.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class ForumStatusRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final ForumRequests owner;
	ForumStatusRelay(ForumRequests owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onUserReported(data);
	}
}
