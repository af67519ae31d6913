package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.VoicerCheckStatusResult;

/**
 * Forwards the voicer authentication info from loadVoicerCheckStatus to the listener unchanged,
 * with no null check.
 */
class VoicerCheckRelay implements NetworkRequestManager.ResultCallback<VoicerCheckStatusResult> {
	final UserCenterApi owner;
	VoicerCheckRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(VoicerCheckStatusResult data) {
		owner.listener.onVoicerCheckStatus(data);
	}
}
