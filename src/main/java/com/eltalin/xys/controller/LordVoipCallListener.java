package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.model.entry.LordCenterHeadInformationResult;

/**
 * Adds the lord, found through the VoIP account, to the blacklist.
 */
class LordVoipCallListener implements DialogManager.ActionListener {

	final LordPersonCenterActivity activity;

	LordVoipCallListener(LordPersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		// Any null step or a uid of zero means nothing is sent.
		if (activity.lordInfo != null) {
			LordCenterHeadInformationResult.LordInformation.Voipaccount voipAccount = activity.lordInfo
					.getVoipaccount();
			if (voipAccount != null) {
				int personId = voipAccount.getUid();
				if (personId != 0) {
					activity.followPresenter.setUserBlocked(personId, 0);
				}
			}
		}
	}
}
