/*
 * Leaves the guide for the main screen; finishing the guide after starting main keeps back from
 * returning to it.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {

	final GuideActivity activity;

	GuideEnterClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
