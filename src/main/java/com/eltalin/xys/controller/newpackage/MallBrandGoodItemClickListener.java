/*
 * Opens the details screen for the tapped row of a brand's goods list, using the row position
 * directly as the index into goodsList.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.entry.SearchResult;

class MallBrandGoodItemClickListener implements AdapterView.OnItemClickListener {
	final MallBrandGoodActivity	activity;

	MallBrandGoodItemClickListener(MallBrandGoodActivity mallBrandGoodActivity) {
		this.activity = mallBrandGoodActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchResult.SearchData good = activity.goodsList.get(position);
		// A null entry opens nothing.
		if (good != null) {
			MallGoodDetailsActivity.start(activity, good.getGoodsId());
		}

	}

}
