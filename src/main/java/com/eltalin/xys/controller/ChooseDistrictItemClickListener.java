/*
 * Ends the district picker by returning the tapped district to the caller, together with the
 * province and city held by the activity.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.entry.District;

class ChooseDistrictItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseDistrictActivity activity;

	ChooseDistrictItemClickListener(ChooseDistrictActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null entry at the tapped position leaves the picker open with no result set.
		District district = activity.districts.get(position);
		if (district != null) {
			Intent data = new Intent();
			data.putExtra("province", activity.province);
			data.putExtra("city", activity.city);
			data.putExtra("district", district);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}
}
