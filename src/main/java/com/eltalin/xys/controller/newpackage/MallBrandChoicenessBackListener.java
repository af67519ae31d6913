/*
 * Finishes the brand selection activity when the back view is clicked, so the previous screen
 * shows again.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;

class MallBrandChoicenessBackListener implements View.OnClickListener {
	final MallBrandChoicenessActivity	activity;

	MallBrandChoicenessBackListener(MallBrandChoicenessActivity mallBrandChoicenessActivity) {
		this.activity = mallBrandChoicenessActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
