/*
 * Confirm callback that passes the main activity to a static call in the update library and does
 * nothing else.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

class MainUpdateConfirmListener implements DialogManager.ConfirmListener {
	final MainActivity activity;

	MainUpdateConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void confirmDialog() {
		com.umeng.update.c.b(activity);
	}
}
