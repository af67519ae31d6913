/*
 * Keeps the check button in step with the length of the code field, checking again after every
 * edit; the other two callbacks do nothing.
 */
package com.eltalin.xys.controller.newpackage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 功能：用户输入验证码时候的监听器
 */
class LoginCheckCodeTextWatcher implements TextWatcher {
	final LoginCheckCodeInputActivity	activity;

	LoginCheckCodeTextWatcher(LoginCheckCodeInputActivity loginCheckCodeInputActivity) {
		this.activity = loginCheckCodeInputActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// 判断输入位数，大于等于4则置可点状态
		if (s.length() < 4) {
			// For example, three typed characters keep the button disabled, and deleting the
			// fourth disables it again.
			activity.checkButton.setEnabled(false);
		} else {
			activity.checkButton.setEnabled(true);
		}

	}

}
