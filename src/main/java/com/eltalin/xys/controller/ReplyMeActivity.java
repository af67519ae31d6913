/*
 * Lists replies addressed to the current user, loaded ten at a time. reload resets to page 1,
 * clears both the rows and the paging helper, then requests a page through
 * ForumRequests.loadMyPosts. ReplyListCallback appends each page to replies, the list shared with
 * ReplyMeAdapter. ReplyMeHandler then toggles the empty-state text and refreshes the adapter.
 * Opening the screen clears the unread-reply flag in SystemConfig. A separate UserProfileModel
 * callback opens a chat when a caller's account info is returned.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.ReplyMeAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.model.entry.ReplyMeResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

public class ReplyMeActivity extends BaseActivity{
	/**
	 * The same size is used for the request and for PagingScrollListener.
	 */
	private static final int PAGE_SIZE = 10;
	private static final int MSG_REFRESH = 1;
	/**
	 * reload sets this to 1; loadReplies requests whatever page it holds at that moment.
	 */
	int currentPage;
	private TextView emptyView;
	private ReplyMeAdapter replyAdapter;
	private ListView listView;
	private PagingScrollListener pagedListHelper;
	List<ReplyMeResult.ReplymeInfo> replies = new ArrayList<ReplyMeResult.ReplymeInfo>();
	private WeakHandler<ReplyMeActivity> replyHandler = new ReplyMeHandler(this);

	private ForumRequests threadModel = new ForumRequests(new ReplyListCallback());
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);
		customCommonActionBar("回复我的");
		initViews();
		reload();
		// The unread flag is cleared once the screen opens, whether or not the load succeeds.
		SystemConfig.getInstance().updateUnreadReplyMe(false);
	}
	private void initViews(){
		emptyView =(TextView) findViewById(R.id.reply_me_tv);
		listView = (ListView) findViewById(R.id.listview);
		replyAdapter = new ReplyMeAdapter(this, replies, listView);
		listView.setAdapter(replyAdapter);
		replyAdapter.setListener(new ReplyMeItemCallback(this));
		pagedListHelper = new PagingScrollListener(replyAdapter, listView,PAGE_SIZE,false,false);
		pagedListHelper.setPageListener(new ReplyMePageListener(this));
	}
	private void reload(){
		currentPage = 1;
		// The rows and the helper's page record are cleared before the request, so page 1 is not
		// appended after old rows.
		replies.clear();
		pagedListHelper.clearLoadedPages();
		loadReplies();
	}
	final void loadReplies(){
		threadModel.loadMyPosts(currentPage, PAGE_SIZE);
	}
	private class ReplyListCallback extends CircleResultAdapter{
		@Override
		public void onReplyMeLoaded(ReplyMeResult result) {
			super.onReplyMeLoaded(result);
			LogUtil.e("回复我的"+result);
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
				}else{
					List<ReplyMeResult.ReplymeInfo> list = result.getRemeInfo();
					if(list!=null){
						// Appends rather than replaces, so pages build up. A null list adds
						// nothing but still posts a refresh, which can show the empty view.
						replies.addAll(list);
					}
					replyHandler.sendEmptyMessage(MSG_REFRESH);
				}
			}
		}
	}
	UserProfileModel voipModel = new UserProfileModel(new VoipUserInfoCallback());

	/**
	 * A null result or a missing user info shows a failure toast; otherwise a chat with that user
	 * is opened.
	 */
	class VoipUserInfoCallback extends LoginAddressResultAdapter{
		@Override
		public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
			super.requestUserDataByVoipAccount(result);
			if(result==null){
				ToastUtil.showToast("获取对方账号信息失败");
			}else if(result.getStatus()!=1){
				ToastUtil.showToast(result.getContent());
			}else{
				CallingUserInfo info =result.getUserInfo();
				if(info==null){
					ToastUtil.showToast("获取对方账号信息失败");
				}else{
					ChatActivity.startChat(ReplyMeActivity.this, info);
				}
			}
		}
	}

	private static class ReplyMeHandler extends WeakHandler<ReplyMeActivity>{
		public ReplyMeHandler(ReplyMeActivity parent) {
			super(parent);
		}

		@Override
		protected void dispatchMessage(ReplyMeActivity parent, Message msg) {
			switch(msg.what){
			case MSG_REFRESH:
				// The empty text shows only when no page has added any rows.
				if(parent.replies.isEmpty()){
					parent.emptyView.setVisibility(View.VISIBLE);
				}else{
					parent.emptyView.setVisibility(View.GONE);
				}
				parent.replyAdapter.notifyDataSetChanged();
				break;
			}
		}
		
	}

}
