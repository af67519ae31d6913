/*
 * Delivers the CommunityClassResult from UserCenterApi.loadCommunityClasses to the listener's
 * onCommunityClasses, reading owner.listener only when the reply reaches this callback.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CommunityClassResult;

class CommunityClassRelay  implements NetworkRequestManager.ResultCallback<CommunityClassResult> {
	final UserCenterApi owner;
	CommunityClassRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(CommunityClassResult data) {
		owner.listener.onCommunityClasses(data);
	}
}
