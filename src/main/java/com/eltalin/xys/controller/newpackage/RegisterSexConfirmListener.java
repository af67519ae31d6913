package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.DialogHelper;

/**
 * 功能：性别对话框点击确定后的操作
 */
class RegisterSexConfirmListener implements DialogHelper.ConfirmListener {
	final RegisterChooseSexActivity	activity;

	RegisterSexConfirmListener(RegisterChooseSexActivity registerChooseSexActivity) {
		this.activity = registerChooseSexActivity;
	}

	@Override
	public void confirmDialog() {
		// Saves the sex chosen in the activity once the user confirms the dialog.
		activity.registerModel.saveSex(activity.selectedSex);

	}

}
