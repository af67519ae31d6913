/*
 * When the dialog is confirmed, asks the login presenter to send a voice SMS to the phone number
 * stored on the activity.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.DialogManager;

/**
 * 功能：确认后请求验证码的监听器
 */
class LoginCheckCodeConfirmListener implements DialogManager.ConfirmListener {
	final LoginCheckCodeInputActivity	activity;

	LoginCheckCodeConfirmListener(LoginCheckCodeInputActivity loginCheckCodeInputActivity) {
		this.activity = loginCheckCodeInputActivity;
	}

	@Override
	public void confirmDialog() {
		// 请求验证码
		activity.loginPresenter.sendVoiceSms(activity.phoneNum, 3);

	}

}
