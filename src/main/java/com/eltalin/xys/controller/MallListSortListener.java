/*
 * Toggles the sort direction of the current list fragment when the last sort tab is clicked;
 * selection and scroll events do nothing.
 */
package com.eltalin.xys.controller;

import android.view.View;

import com.eltalin.xys.view.ViewPagerTab;

class MallListSortListener implements ViewPagerTab.OnViewPagerChangeListener {

	final MallListActivity activity;

	MallListSortListener(MallListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int position) {

	}

	@Override
	public void onTabScrolled(int position, float ratio, int scrollX) {

	}

	@Override
	public void onTabClick(View v, int position) {
		// only the last tab toggles the sort order
		if (position == activity.sortKeys.length - 1 && activity.currentFragment != null) {
			String showType;
			// The tab view's tag remembers the last order: none or asc gives desc, and desc gives
			// asc, so clicks go desc, asc, desc.
			String tag = (String) v.getTag();
			if (tag == null) {
				showType = "desc";
				v.setTag("desc");
			} else {
				if ("desc".equals(tag)) {
					showType = "asc";
					v.setTag("asc");
				} else {
					showType = "desc";
					v.setTag("desc");
				}
			}
			activity.currentFragment.sortBy(showType);
		}
	}
}
