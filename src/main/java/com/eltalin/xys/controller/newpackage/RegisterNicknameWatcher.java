/*
 * Enables the confirm button only when the nickname field has text and an avatar URL is set,
 * checking on every text change; the other two callbacks do nothing.
 */
package com.eltalin.xys.controller.newpackage;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltalin.xys.R;

class RegisterNicknameWatcher implements TextWatcher {
	final RegisterAvatarNicknameActivity	activity;

	RegisterNicknameWatcher(RegisterAvatarNicknameActivity registerAvatarNicknameActivity) {
		this.activity=registerAvatarNicknameActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The background changes along with the enabled state: a drawable when the button is
		// enabled and a plain color when it is disabled, so its look and its state follow the same
		// test.
		if (s.length() >= 1 && activity.avatarUrl != null) {
			activity.confirmButton.setBackgroundResource(R.drawable.click_bg);
			activity.confirmButton.setEnabled(true);
		} else {
			activity.confirmButton.setBackgroundColor(activity.getResources().getColor(R.color.color_global_4));
			activity.confirmButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
