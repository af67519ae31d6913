/*
 * Opens the edit screen for the address tapped in the address list activity, reading that address
 * from the activity's addresses list at the tapped position.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.controller.newpackage.AddressEditActivity;
import com.eltalin.xys.model.entry.AddressQueryResult;

class AddressItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final AddressListActivity activity;
	
	AddressItemClickListener(AddressListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
		AddressQueryResult.AddressQuery data = activity.addresses.get(p);
		// A null entry at that position is skipped, so nothing opens.
		if(data != null){
			AddressEditActivity.startForEdit(activity, data, "manage");
		}
	}

}
