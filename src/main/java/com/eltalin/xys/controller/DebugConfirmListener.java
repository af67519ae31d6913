/*
 * Confirm callback for the debug screen's dialog; confirming only writes a debug log line.
 */
package com.eltalin.xys.controller;

import org.litepal.util.LogUtil;

import com.eltalin.xys.call.DialogManager;

class DebugConfirmListener implements DialogManager.ConfirmListener {
	final DebugActivity activity;

	DebugConfirmListener(DebugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void confirmDialog() {
		LogUtil.d("点击了确认");
	}
}
