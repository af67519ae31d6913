/*
 * Delivers the MinePostResult requested by UserCenterApi.loadMyPosts to the listener's
 * onMinePosts, looked up when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.MinePostResult;

class MinePostRelay implements NetworkRequestManager.ResultCallback<MinePostResult> {
	final UserCenterApi owner;
	MinePostRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(MinePostResult data) {
		owner.listener.onMinePosts(data);
	}
}
