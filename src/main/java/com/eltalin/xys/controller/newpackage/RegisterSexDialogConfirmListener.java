/*
 * When the dialog is confirmed, sends the activity's current sex value to
 * userProfileModel.updateGender.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.DialogManager;

class RegisterSexDialogConfirmListener implements DialogManager.ConfirmListener {
	final RegisterChooseSexActivity	activity;

	RegisterSexDialogConfirmListener(RegisterChooseSexActivity registerChooseSexActivity) {
		this.activity = registerChooseSexActivity;
	}

	@Override
	public void confirmDialog() {
		activity.userProfileModel.updateGender(activity.sex);

	}

}
