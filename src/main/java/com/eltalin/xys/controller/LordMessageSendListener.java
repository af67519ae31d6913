/*
 * Logs the lord id and the chosen text at error level under the DEV tag before handing both to the
 * activity's user action presenter.
 */
package com.eltalin.xys.controller;

import org.litepal.util.LogUtil;

import com.eltalin.xys.call.DialogManager;

/**
 * Reports the lord with the chosen text as the reason.
 */
class LordMessageSendListener implements DialogManager.TextSelectListener {

	final LordPersonCenterActivity activity;

	LordMessageSendListener(LordPersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		LogUtil.e("DEV", "楼主ID" + activity.lordId + "内容" + text);
		activity.userActionPresenter.reportUser(activity.lordId, text);
	}
}
