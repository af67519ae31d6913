/*
 * Applies a choice from a filter popup to the goods list. A row picked from the category list sets
 * the category label and the category id; a row from any other list sets the sort label and the
 * sort value. The popup then closes, and the list restarts at page 1, empty, and is fetched again.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class GoodCategoryFilterItemClickListener implements AdapterView.OnItemClickListener {
	final GoodCategoryListActivity	activity;
	private final String					type;
	private final List						labels;
	private final List						ids;
	private final List						values;

	GoodCategoryFilterItemClickListener(GoodCategoryListActivity goodCategoryListActivity, String type, List labels, List ids, List values) {
		this.activity = goodCategoryListActivity;
		this.type = type;
		this.labels = labels;
		this.ids = ids;
		this.values = values;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the exact type "category" takes this branch; labels and ids are read at the same
		// position, so the lists must line up index by index.
		if (type.equals("category")) {
			activity.categoryTv.setText((CharSequence) labels.get(position));
			activity.currentCatId = (Integer) ids.get(position);
		} else {
			activity.classTv.setText((CharSequence) labels.get(position));
			activity.sort = (String) values.get(position);
		}
		activity.dismissPopup();
		// The page is reset and the list cleared before requestGoods, so the new request starts
		// from page 1 against an empty list.
		activity.page = 1;
		activity.goods.clear();
		activity.requestGoods();

	}
}
