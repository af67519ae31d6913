/*
 * Coupon picker: the tapped coupon goes back to the caller under the coupon extra with RESULT_OK,
 * and the screen closes.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.entry.CouponResult;

class MyCouponItemClickListener implements AdapterView.OnItemClickListener {

	final MyCouponActivity activity;

	MyCouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null coupon at that position leaves the screen open without setting a result.
		CouponResult.Coupon coupon = activity.coupons.get(position);
		if (coupon != null) {
			Intent data = new Intent();
			data.putExtra("coupon", coupon);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}
}
