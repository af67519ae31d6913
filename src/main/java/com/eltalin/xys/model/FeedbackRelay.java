/*
 * Passes the StatusResult from UserCenterApi.sendFeedback to the listener's onFeedbackSent,
 * keeping feedback replies apart from other StatusResult callbacks.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class FeedbackRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final UserCenterApi owner;
	FeedbackRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onFeedbackSent(data);
	}
}
