package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * Passes delete status results to the owner's listener, which must be non-null.
 */
class StatusForwarderF implements NetworkRequestManager.ResultCallback<StatusResult>
{
	final ForumRequests owner;
	
	StatusForwarderF(ForumRequests owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onResult(StatusResult result)
	{
		 owner.listener.onStatusReceivedF(result);
	}
}
