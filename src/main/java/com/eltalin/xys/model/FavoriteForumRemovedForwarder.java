/*
 * Callback that forwards the status of removing a favorite forum to the owner's listener. The
 * listener is looked up only on delivery.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class FavoriteForumRemovedForwarder implements NetworkRequestManager.ResultCallback<StatusResult>
{
	final ForumRequests owner;
	
	FavoriteForumRemovedForwarder(ForumRequests owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onResult(StatusResult result)
	{
		 owner.listener.onFavoriteForumRemoved(result);
	}
}
