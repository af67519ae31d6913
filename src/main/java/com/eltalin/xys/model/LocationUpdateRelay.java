/*
 * Forwards the StatusResult of UserCenterApi.updateResideLocation to onProfileUpdated, the same
 * listener method AffectiveStatusRelay calls for affective-status changes.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class LocationUpdateRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final UserCenterApi owner;

	LocationUpdateRelay(UserCenterApi owner) {
		this.owner = owner;
	}


	@Override
	public void onResult(StatusResult data) {
		owner.listener.onProfileUpdated(data);
	}
}
