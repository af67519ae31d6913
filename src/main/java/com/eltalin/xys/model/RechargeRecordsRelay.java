/*
 * Sends the RechargeRecordsResult of loadRechargeRecords, the type 4 query, to onRechargeRecords,
 * apart from the deposit and reward callbacks that share its result type.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.RechargeRecordsResult;

class RechargeRecordsRelay implements NetworkRequestManager.ResultCallback<RechargeRecordsResult> {
	final UserCenterApi owner;
	RechargeRecordsRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(RechargeRecordsResult data) {
		owner.listener.onRechargeRecords(data);
	}
}
