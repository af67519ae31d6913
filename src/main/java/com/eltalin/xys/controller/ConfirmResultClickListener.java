/*
 * On click, sets RESULT_OK for the activity that started the district screen and then closes it,
 * so that caller sees a confirmed choice.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.view.View;

class ConfirmResultClickListener implements View.OnClickListener{

	final ChooseDistrictActivity activity;
	
	ConfirmResultClickListener(ChooseDistrictActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
