/*
 * Wires the search list to the mall goods detail screen, keyed by the search result's id.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;
import com.eltalin.xys.model.entry.SearchKeyWordResult;

/**
 * Item click listener for search results: opens the tapped goods' detail page.
 */
class GoodsSearchItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsSearchActivity activity;

	GoodsSearchItemClickListener(GoodsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is used as the index into resultItems as is, with no header offset; a null
		// result opens nothing.
		SearchKeyWordResult.SearchResult searchResult = activity.resultItems.get(position);
		if (searchResult != null) {
			MallGoodDetailsActivity.start(activity, searchResult.getId());
		}
	}
}
