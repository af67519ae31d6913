/*
 * Friend and attention taps build a follow action for the row and show it in a confirm dialog; a
 * head tap opens that person's center.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.adapter.FansAdapter;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.model.entry.MyFansResult;

class MyFansActionListener implements FansAdapter.OnFansActionListener {

	final MyFansActivity activity;

	/**
	 * Holds the last built follow action; each new button tap replaces it.
	 */
	MyFansActivity.FollowActionListener pendingDialog;

	MyFansActionListener(MyFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFriendClick(int position) {
		// Friend taps pass false and attention taps pass true as the second argument.
		pendingDialog = activity.new FollowActionListener(position, false);
		DialogManager.getInstance().showSimpleConfirm(activity, "对方是您的好友，是否取消关注", pendingDialog);
	}

	@Override
	public void onAttentionClick(int position) {
		pendingDialog = activity.new FollowActionListener(position, true);
		DialogManager.getInstance().showSimpleConfirm(activity, "是否加对方为好友", pendingDialog);
	}

	@Override
	public void onHeadClick(int position) {
		MyFansResult.WeiboInfo person = activity.fans.get(position);
		if (person != null) {
			LordPersonCenterActivity.start(activity, person.getUidRel());
		}
	}
}
