/*
 * Opens the details screen for a tapped search result; the activity's hasMore flag decides how row
 * positions map to the results list.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.entry.SearchResult;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultActivity	activity;

	SearchResultItemClickListener(SearchResultActivity searchResultActivity) {
		this.activity = searchResultActivity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.hasMore) {
			MallGoodDetailsActivity.start(activity, activity.results.get(position).getGoodsId());
		} else {
			// When hasMore is false, the first two positions open nothing and the rest are offset
			// by two, so position 2 opens the first result.
			if (position >= 2) {
				MallGoodDetailsActivity.start(activity, activity.results.get(position - 2).getGoodsId());
			}
		}

	}

}
