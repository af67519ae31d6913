/*
 * Handles taps in the city list: the tapped city is read from the city activity's list and passed,
 * with that activity's province, to start district selection.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.entry.City;

/**
 * 城市列表item单击事件监听类
 * */
class CityItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final ChooseCityActivity activity;
	
	CityItemClickListener(ChooseCityActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		City city = activity.cities.get(position);
		if(city != null)
			ChooseDistrictActivity.start(activity, activity.province, city);
	}
}
