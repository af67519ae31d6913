/*
 * Forwards the RechargeRecordsResult of loadRewardRecords, the type 3 query, to onRewardRecords,
 * even though the result class is the one used for recharge records.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.RechargeRecordsResult;

class RewardRecordsRelay implements NetworkRequestManager.ResultCallback<RechargeRecordsResult> {
	final UserCenterApi owner;
	RewardRecordsRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(RechargeRecordsResult data) {
		owner.listener.onRewardRecords(data);
	}
}
