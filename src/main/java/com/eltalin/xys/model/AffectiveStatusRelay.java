/*
 * Forwards the StatusResult of an affective-status change to UserCenterApi's onProfileUpdated, the
 * same listener method that LocationUpdateRelay feeds.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class AffectiveStatusRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final UserCenterApi owner;
	AffectiveStatusRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onProfileUpdated(data);
	}
}
