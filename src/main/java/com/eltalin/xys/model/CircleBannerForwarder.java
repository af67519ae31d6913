/*
 * Callback that passes a circle banner result straight to its owner's listener. The listener is
 * read when the result arrives, not at construction.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CircleBannerResult;

class CircleBannerForwarder implements NetworkRequestManager.ResultCallback<CircleBannerResult>
{
	final ForumRequests owner;

	CircleBannerForwarder(ForumRequests owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(CircleBannerResult result)
	{
		owner.listener.onCircleBannerLoaded(result);
	}
}
