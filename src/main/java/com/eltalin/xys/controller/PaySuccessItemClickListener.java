/*
 * Opens the mall detail for a tapped item below the payment success headers, using its goods id.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;

class PaySuccessItemClickListener implements AdapterView.OnItemClickListener {

	final PaySuccessActivity activity;

	PaySuccessItemClickListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the first two rows are headers
		if (position >= 2) {
			// Offsets by the two header rows: position 2 reads results[0], and position 5 reads
			// results[3].
			MallGoodDetailsActivity.start(activity, activity.results.get(position - 2).getGoodsId());
		}
	}
}
