/*
 * Passes the CouponResult fetched by UserCenterApi.loadBonusList to the owner's listener through
 * onCoupons, looked up when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CouponResult;

class CouponRelay implements NetworkRequestManager.ResultCallback<CouponResult> {
	final UserCenterApi owner;
	CouponRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(CouponResult data) {
		owner.listener.onCoupons(data);
	}
}
