package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.model.entry.LordCenterHeadInformationResult;

/**
 * Starts a call to the lord's VoIP account.
 */
class LordVoipCallListener implements DialogManager.ActionListener {

	final LordPersonCenterActivity activity;

	LordVoipCallListener(LordPersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		// Any null step or a uid of zero means no call is requested.
		if (activity.lordInfo != null) {
			LordCenterHeadInformationResult.LordInformation.Voipaccount voipAccount = activity.lordInfo
					.getVoipaccount();
			if (voipAccount != null) {
				int personId = voipAccount.getUid();
				if (personId != 0) {
					activity.followPresenter.requestCall(personId, 0);
				}
			}
		}
	}
}
