/*
 * Closes the coupon code input screen by finishing the activity when the attached view is clicked.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;

class InputCouponCodeCloseListener implements View.OnClickListener {
	final InputCouponCodeActivity	activity;

	InputCouponCodeCloseListener(InputCouponCodeActivity inputCouponCodeActivity) {
		this.activity = inputCouponCodeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
