/*
 * On click, reads the typed coupon code and passes it to the activity's submitCode, or shows a
 * toast if the field is empty.
 */
package com.eltalin.xys.controller.newpackage;

import android.text.TextUtils;
import android.view.View;

import com.eltalin.xys.util.ToastUtil;

class InputCouponCodeSubmitListener implements View.OnClickListener {
	final InputCouponCodeActivity	activity;

	InputCouponCodeSubmitListener(InputCouponCodeActivity inputCouponCodeActivity) {
		this.activity = inputCouponCodeActivity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.codeInput.getText().toString();
		// TextUtils.isEmpty rejects only a zero-length string, so input of spaces alone is still
		// submitted.
		if (!TextUtils.isEmpty(code)) {
			activity.submitCode(code);
		} else {
			ToastUtil.showToast("未输入兑换码");
		}

	}

}
