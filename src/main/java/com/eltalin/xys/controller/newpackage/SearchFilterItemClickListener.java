/*
 * Routes taps in the search filter list: positions 0 to 4 open the goods list for the category at
 * that index, and any later position opens the brand selection screen.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.newEntry.GoodCategoryTheme;

class SearchFilterItemClickListener implements AdapterView.OnItemClickListener {
	final SearchFilterActivity	activity;

	SearchFilterItemClickListener(SearchFilterActivity searchFilterActivity) {
		this.activity = searchFilterActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 5) {
			GoodCategoryTheme category = activity.categories.get(position);
			// A null category opens nothing.
			if (category != null) {
				GoodCategoryListActivity.start(activity, category.getTitle(), category.getCatId());
			}
		} else {
			MallBrandChoicenessActivity.start(activity);

		}

	}

}
