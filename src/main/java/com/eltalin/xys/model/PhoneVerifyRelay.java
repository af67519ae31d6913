/*
 * Routes the StatusResult of UserCenterApi.approveMobile to onPhoneVerified, so a
 * phone-verification reply never lands in another StatusResult callback.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class PhoneVerifyRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final UserCenterApi owner;
	PhoneVerifyRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onPhoneVerified(data);
	}
}
