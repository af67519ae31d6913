/*
 * Passes the StatusResult of UserCenterApi.setTariff to the listener's onTariffSet, reading the
 * owner's listener when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class TariffRelay implements NetworkRequestManager.ResultCallback<StatusResult> {
	final UserCenterApi owner;
	TariffRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(StatusResult data) {
		owner.listener.onTariffSet(data);
	}
}
