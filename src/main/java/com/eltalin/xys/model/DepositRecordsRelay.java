/*
 * Sends the RechargeRecordsResult of loadDepositRecords to onDepositRecords; the recharge and
 * reward relays share this result type but reach different listener methods.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.RechargeRecordsResult;

class DepositRecordsRelay implements NetworkRequestManager.ResultCallback<RechargeRecordsResult> {
	final UserCenterApi owner;
	DepositRecordsRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(RechargeRecordsResult data) {
		owner.listener.onDepositRecords(data);
	}
}
