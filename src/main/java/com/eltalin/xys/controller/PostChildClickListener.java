/*
 * Any child tap in the post type list toggles that list through the choose type button; returning
 * true marks the click handled.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.ExpandableListView;

class PostChildClickListener implements ExpandableListView.OnChildClickListener {

	final PostActivity activity;

	PostChildClickListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
	                            long id) {
		activity.toggleTypeList(activity.chooseTypeButton);
		return true;
	}
}
