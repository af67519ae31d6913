package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.entry.SearchKeyWordResult;

/**
 * Item click listener for search results. It reads the tapped result's id and does nothing more.
 */
class GoodsSearchItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsSearchActivity activity;

	GoodsSearchItemClickListener(GoodsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchKeyWordResult.SearchResult searchResult = activity.resultItems.get(position);
		if (searchResult != null) {
			// The returned id is discarded.
			searchResult.getId();
		}
	}
}
