/*
 * Callback that forwards a loaded give-money list result to the owner's listener. The listener is
 * read when the result arrives, not beforehand.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.GiveMonyListResult;

class GiveMoneyListForwarder implements NetworkRequestManager.ResultCallback<GiveMonyListResult>
{
	final ForumRequests owner;
	
	GiveMoneyListForwarder(ForumRequests owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onResult(GiveMonyListResult result)
	{
		owner.listener.onGiveMoneyListLoaded(result);
	}
}
