/*
 * Routes the StatusResult from UserCenterApi.updateBirthInfo to onBirthInfoUpdated, its own
 * callback rather than the onProfileUpdated shared by other infochange writes.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class BirthInfoRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final UserCenterApi owner;
	BirthInfoRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onBirthInfoUpdated(data);
	}
}
