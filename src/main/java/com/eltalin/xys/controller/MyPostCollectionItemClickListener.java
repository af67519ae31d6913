/*
 * Opens the post detail for a tapped favorite, passing its tid, favid and authorid, in that order,
 * to PostDetailActivity.start.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

class MyPostCollectionItemClickListener implements AdapterView.OnItemClickListener {

	final MyPostCollectionActivity activity;

	MyPostCollectionItemClickListener(MyPostCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is used directly as the favorites index.
		PostDetailActivity.start(activity,activity.favorites.get(position).getTid(),activity.favorites.get(position).getFavid(),activity.favorites.get(position).getAuthorid());
	}
}
