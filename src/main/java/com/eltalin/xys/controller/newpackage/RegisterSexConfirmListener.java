/*
 * Passes the sex value stored on the activity to userProfileModel.updateGender when the dialog is
 * confirmed.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.DialogManager;

/**
 * 功能：性别对话框点击确定后的操作
 */
class RegisterSexConfirmListener implements DialogManager.ConfirmListener {
	final RegisterChooseSexActivity	activity;

	RegisterSexConfirmListener(RegisterChooseSexActivity registerChooseSexActivity) {
		this.activity = registerChooseSexActivity;
	}

	@Override
	public void confirmDialog() {
		activity.userProfileModel.updateGender(activity.sex);

	}

}
