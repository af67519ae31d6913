/*
 * Keeps the gift screen's confirm button in step with its input: any text enables it with the
 * enabled color, and an empty field disables it with the disabled color.
 */
package com.eltalin.xys.controller;

import android.text.Editable;
import android.text.TextWatcher;

class GiftAlipayTextWatcher implements TextWatcher {
	final GiftAlipayActivity activity;

	GiftAlipayTextWatcher(GiftAlipayActivity activity) {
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
		// Only emptiness is checked; whitespace alone still enables the button.
		if (s.length() == 0) {
			activity.confirmButton.setBackgroundColor(activity.disabledColor);
			activity.confirmButton.setEnabled(false);
		} else {
			activity.confirmButton.setBackgroundColor(activity.enabledColor);
			activity.confirmButton.setEnabled(true);
		}
	}
}
