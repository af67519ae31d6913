/*
 * Reads the tapped saved goods after checking that the position is inside the goods list.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.entry.CollectionList;

class MyGoodsCollectionItemClickListener implements AdapterView.OnItemClickListener {

	final MyGoodsCollectionActivity activity;

	MyGoodsCollectionItemClickListener(MyGoodsCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or beyond the list's size return at once, so extra rows never index past
		// the list.
		if (position >= activity.goods.size()) {
			return;
		}
		CollectionList.CollectionGoods goods = activity.goods.get(position);
		if (goods != null) {
		}
	}
}
