/*
 * On click, starts the address list screen, using the held address-choosing activity as the
 * context it launches from.
 */
package com.eltalin.xys.controller;

import android.view.View;

class OpenAddressListListener implements View.OnClickListener{
	
	final ChooseAddressActivity activity;
	
	OpenAddressListListener(ChooseAddressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		AddressListActivity.start(activity);
	}
}
