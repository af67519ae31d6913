/*
 * Checks the typed flower count against the gift's available total and refreshes the activity's
 * summary with the total, the typed count and the withdraw value.
 */
package com.eltalin.xys.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.eltalin.xys.util.ToastUtil;

class GiftAmountWatcher implements TextWatcher {

	final PersonalGiftActivity activity;

	GiftAmountWatcher(PersonalGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Until gift data is set, edits change nothing.
		if (activity.gift != null) {
			if (TextUtils.isEmpty(s.toString())) {
				activity.updateSummary(activity.gift.getAssetsFlowers(), 0, activity.gift.getWithdraw());
			} else {
				// Text that is not an int, or does not fit in one, counts as over the total.
				int giftNum;
				try {
					giftNum = Integer.parseInt(s.toString());
				} catch (NumberFormatException e) {
					giftNum = Integer.MAX_VALUE;
				}
				if (giftNum > activity.gift.getAssetsFlowers()) {
					// Clearing fires this watcher again with empty text, so the summary then shows
					// 0; e.g. typing 120 with 100 available clears the field and resets to 0.
					s.clear();
					ToastUtil.showToast("不能大于鲜花总数，请重新输入");
				} else {
					activity.updateSummary(activity.gift.getAssetsFlowers(), giftNum, activity.gift.getWithdraw());
				}
			}
		}
	}
}
