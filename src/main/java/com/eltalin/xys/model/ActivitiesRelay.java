/*
 * Passes each ActivitiesResult this callback receives to the owning ShopApi listener's
 * onActivities, reading the listener only when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.ActivitiesResult;

class ActivitiesRelay implements NetworkRequestManager.ResultCallback<ActivitiesResult> {
	final ShopApi owner;
	ActivitiesRelay(ShopApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(ActivitiesResult data) {
		owner.listener.onActivities(data);
	}
}
