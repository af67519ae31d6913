/*
 * Handles taps in the follow list: both the attention and friend buttons show an unfollow confirm
 * for the row, differing only in message, and a head tap opens the person's center.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.adapter.FollowAdapter;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.model.entry.MyFansResult;

class MyFollowActionListener implements FollowAdapter.ActionListener {
	final MyFollowActivity activity;

	/**
	 * Last unfollow listener handed to a dialog; replaced on every button tap.
	 */
	MyFollowActivity.UnfollowListener pendingDialog;

	MyFollowActionListener(MyFollowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAttentionClick(int position) {
		pendingDialog = activity.new UnfollowListener(position);
		DialogManager.getInstance().showSimpleConfirm(activity, "是否取消关注", pendingDialog);
	}

	@Override
	public void onFriendClick(int position) {
		pendingDialog = activity.new UnfollowListener(position);
		DialogManager.getInstance().showSimpleConfirm(activity, "对方是您的好友，是否取消关注", pendingDialog);
	}

	@Override
	public void onHeadClick(int position) {
		// A null entry opens nothing.
		MyFansResult.WeiboInfo info = activity.follows.get(position);
		if (info != null) {
			LordPersonCenterActivity.start(activity, info.getUidRel());
		}
	}
}
