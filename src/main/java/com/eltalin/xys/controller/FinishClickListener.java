/*
 * Closes the district activity on click; unlike the confirm listener, it sets no result first.
 */
package com.eltalin.xys.controller;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final ChooseDistrictActivity activity;
	
	FinishClickListener(ChooseDistrictActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
