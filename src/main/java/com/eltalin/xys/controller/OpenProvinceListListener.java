/*
 * On click, starts the province selection screen, using the held address-choosing activity as the
 * context it launches from.
 */
package com.eltalin.xys.controller;

import android.view.View;

class OpenProvinceListListener implements View.OnClickListener {

	final ChooseAddressActivity activity;
	
	OpenProvinceListListener(ChooseAddressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		ChooseProvinceActivity.start(activity);
	}
}
