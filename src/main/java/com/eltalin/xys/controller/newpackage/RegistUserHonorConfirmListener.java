/*
 * When the dialog is confirmed, passes the honor chosen on the activity to the honor model's
 * updateTitle.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.DialogManager;

class RegistUserHonorConfirmListener implements DialogManager.ConfirmListener {
	final RegistUserHonor	activity;

	RegistUserHonorConfirmListener(RegistUserHonor registUserHonor) {
		this.activity = registUserHonor;
	}

	@Override
	public void confirmDialog() {
		activity.honorModel.updateTitle(activity.selectedHonor);

	}

}
