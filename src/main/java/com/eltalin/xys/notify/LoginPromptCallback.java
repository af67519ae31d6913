/*
 * Opens the phone-login screen with the stored context when the confirm action of the login prompt
 * dialog fires.
 */
package com.eltalin.xys.notify;

import android.content.Context;

import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.controller.newpackage.LoginCheckPhoneActivity;

class LoginPromptCallback implements DialogManager.ConfirmListener {

	private final Context context;

	LoginPromptCallback(UserConfig userConfig, Context context) {
		this.context = context;
	}

	@Override
	public void confirmDialog() {
		LoginCheckPhoneActivity.start(context);

	}
}
