/*
 * Starts the city step of the location picker for the tapped province; a null entry at that
 * position is ignored and the screen stays.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.entry.Province;

class ChooseProvinceItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseProvinceActivity activity;

	ChooseProvinceItemClickListener(ChooseProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Province province = activity.provinces.get(position);
		if (province != null) {
			ChooseCityActivity.start(activity, province);
		}
	}
}
