/*
 * Click handler for one tab position: it notifies the ViewPagerTab's optional change listener
 * first, then switches the pager to that page.
 */
package com.eltalin.xys.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final ViewPagerTab tab;
	private final int position;

	TabClickListener(ViewPagerTab tab, int position) {
		this.tab = tab;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (tab.changeListener != null) {
			tab.changeListener.onTabClick(v, position);
		}
		tab.pager.setCurrentItem(position);
	}
}
