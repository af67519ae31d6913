/*
 * Opens the post detail for a tapped reply, passing its tid, fid and luid from the reply list.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.entry.MyReplyResult;

class MineReplyItemClickListener implements AdapterView.OnItemClickListener {

	final MineReplyActivity activity;

	MineReplyItemClickListener(MineReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the list's size do nothing, which guards rows beyond the data.
		if (position < activity.replyList.size()) {
			MyReplyResult.MyReplyInfo replyInfo = activity.replyList.get(position);
			PostDetailActivity.start(activity, replyInfo.getTid(), replyInfo.getFid(), replyInfo.getLuid());
		}
	}
}
