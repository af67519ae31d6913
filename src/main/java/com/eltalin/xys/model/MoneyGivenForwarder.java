/*
 * Callback that forwards the status of a money-giving request to the owner's listener. The
 * listener is read only on delivery.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class MoneyGivenForwarder implements NetworkRequestManager.ResultCallback<StatusResult>
{
	final ForumRequests owner;
	
	MoneyGivenForwarder(ForumRequests owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onResult(StatusResult result)
	{
		owner.listener.onMoneyGiven(result);
	}
}
