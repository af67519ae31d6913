/*
 * Back button handler that closes the VIP mall screen by finishing its activity.
 */
package com.eltalin.xys.controller;

import android.view.View;

class MallVipBackListener implements View.OnClickListener {
	final MallVipActivity activity;

	MallVipBackListener(MallVipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
