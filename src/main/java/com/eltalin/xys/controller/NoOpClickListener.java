/*
 * Click listener whose handler does nothing; it only keeps a reference to the city activity.
 */
package com.eltalin.xys.controller;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final ChooseCityActivity activity; 
	
	NoOpClickListener(ChooseCityActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

	}
}
