/*
 * Callback that forwards a loaded system message result to the owner's listener. The listener is
 * read at delivery time, not at construction.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.SystemMessageResult;

class SystemMessageForwarder implements	NetworkRequestManager.ResultCallback<SystemMessageResult> {
	final ForumRequests owner;
	
	SystemMessageForwarder(ForumRequests owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onResult(SystemMessageResult result)
	{
		 owner.listener.onSystemMessageLoaded(result);
	}
}
