/*
 * Opens the details screen for the tapped row of the category goods list, using the row position
 * as the index into the activity's goods list.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.entry.SearchResult;

class GoodCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final GoodCategoryListActivity	activity;

	GoodCategoryItemClickListener(GoodCategoryListActivity goodCategoryListActivity) {
		this.activity = goodCategoryListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchResult.SearchData good = activity.goods.get(position);
		// A null entry opens nothing.
		if (good != null) {
			MallGoodDetailsActivity.start(activity, good.getGoodsId());
		}

	}

}
