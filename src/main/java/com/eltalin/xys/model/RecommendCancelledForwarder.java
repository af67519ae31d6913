/*
 * Callback that forwards the status of cancelling a recommendation to the owner's listener. The
 * listener is read only when the result arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class RecommendCancelledForwarder implements NetworkRequestManager.ResultCallback<StatusResult>
{
	final ForumRequests owner;
	
	RecommendCancelledForwarder(ForumRequests owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onResult(StatusResult result)
	{
		 owner.listener.onRecommendCancelled(result);
	}
}
