/*
 * Shows one floor of a forum thread, with its author header and its replies, and lets the user
 * reply to it, like it or report it. start() packs the floor number, pid, fid and author id into
 * the intent, and onCreate reads them back. loadData requests the header and the first page of
 * replies through ForumRequests. ThreadDetailCallback stores the results in headerInfo and
 * comments, then posts a message to DetailHandler, which binds the header, refreshes the list or
 * bumps the like count. A reply can only be posted once headerInfo has loaded, and a successful
 * post runs loadData again.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.CommentReplyAdapter;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.entry.CommentInfo;
import com.eltalin.xys.model.entry.MoreCommentHeadResult;
import com.eltalin.xys.model.entry.MoreCommentResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReplyDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Message codes that DetailHandler switches on: refresh the list, show the new like count, or
	 * bind the header.
	 */
	private static final int MSG_NOTIFY_LIST = 1;
	private static final int MSG_ZAN_UPDATE = 2;
	private static final int MSG_HEAD_UPDATE = 3;
	/**
	 * Shown as "NF" in the action bar, for example 3 becomes "3F".
	 */
	private int floorNum;
	/**
	 * Keys the header load, the reply-list load, posting a reply and the like request.
	 */
	private int pid;
	private int fid;
	private TextView floorText;
	private ListView replyList;
	private CommentReplyAdapter commentAdapter;
	private ImageView headImage;
	private TextView nameText;
	private TextView labelText;
	private TextView levelText;
	private TextView honorText;
	private TextView zanText;
	private TextView dateText;
	private TextView contentText;
	private EditText commentInput;
	private TextView submitText;
	/**
	 * Opened as the target of LordPersonCenterActivity when the avatar is tapped.
	 */
	private int authorId;
	private LinearLayout honorBgLayout;
	/**
	 * One background per level band (levels 1-4, 5-8 and 9-12), chosen in bindHeader.
	 */
	private int[] maleHonorBgs = new int[]{R.drawable.nan_one,R.drawable.nan_two,R.drawable.nan_three};
	private int[] femaleHonorBgs = new int[]{R.drawable.nv_one,R.drawable.nv_two,R.drawable.nv_three};
	/**
	 * The same list object is handed to CommentReplyAdapter. It is cleared and refilled in place,
	 * so the adapter sees new rows after notifyDataSetChanged.
	 */
	private List<MoreCommentResult.CommentInfo> comments = new ArrayList<MoreCommentResult.CommentInfo>();
	private String commentContent;
	/**
	 * Null until a header load succeeds. A later load that returns no header sets it back to null,
	 * which blocks replies again.
	 */
	CommentInfo headerInfo;
	ForumRequests threadModel = new ForumRequests(new ThreadDetailCallback());
	private DetailHandler detailHandler = new DetailHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply_detail);
		customSubmitActionBar("举报", this);
		// The action bar's back text view is reused to show the floor number.
		floorText = (TextView) findViewById(R.id.actionbar_back);
		
		Bundle data = getIntent().getExtras();
		// Without extras, every id stays 0 and the requests are sent with 0.
		if(data!=null){
			floorNum = data.getInt("floorNum");
			pid = data.getInt("pid");
			fid = data.getInt("fid");
			authorId = data.getInt("authorid");
		}
		initViews();
		loadData();
	}
	
	private void initViews(){
		replyList = (ListView) findViewById(R.id.reply_detail_list);
		commentAdapter = new CommentReplyAdapter(this, comments);
		replyList.setAdapter(commentAdapter);
		
		headImage = (ImageView) findViewById(R.id.reply_detail_head);
		nameText =(TextView) findViewById(R.id.reply_detail_info_name);
		labelText = (TextView) findViewById(R.id.reply_detail_info_label);
		levelText =(TextView) findViewById(R.id.reply_detail_level);
		
		honorText =(TextView) findViewById(R.id.reply_detail_honor);
		zanText = (TextView) findViewById(R.id.reply_detail_zan);
		dateText =(TextView) findViewById(R.id.reply_detail_post_date);
		contentText = (TextView) findViewById(R.id.reply_detail_content);
		commentInput = (EditText) findViewById(R.id.reply_detail_comment);
		submitText = (TextView) findViewById(R.id.reply_detail_submit);
		honorBgLayout = (LinearLayout) findViewById(R.id.reply_detail_honor_bg);
		submitText.setOnClickListener(this);
		headImage.setOnClickListener(this);
		zanText.setOnClickListener(this);
	}
	
	private void loadData(){
		floorText.setText(floorNum+"F");
		threadModel.loadCommentInfo(pid);
		// Only page 1 of the replies is ever requested on this screen.
		threadModel.loadCommentList(pid, 1);
	}
	
	/**
	 * These keys must match the ones onCreate reads back.
	 */
	public static void start(Context context,int floorNum,int pid,int fid,int authorId){
		Intent intent = new Intent(context,ReplyDetailActivity.class);
		intent.putExtra("floorNum", floorNum);
		intent.putExtra("pid", pid);
		intent.putExtra("fid", fid);
		intent.putExtra("authorid", authorId);
		context.startActivity(intent);
	} 
	@Override
	public void onClick(View v) {
		// report, like and avatar need a completed registration
		if(v.getId()==R.id.actionbar_submit_button||v.getId()==R.id.reply_detail_zan
				||v.getId()==R.id.reply_detail_head){
			// Report, like and avatar taps stop here if registration is incomplete. Submit is left
			// out because submitComment runs the same check itself.
			if(!UserConfig.getInstance().ensureRegistrationComplete(this)){
				return;
			}
		}
		switch(v.getId()){
			case R.id.actionbar_submit_button:	
				showReplyActions();
				break;
			case R.id.reply_detail_head:
				if(UserConfig.getInstance().ensureRegistrationComplete(this)){
					LordPersonCenterActivity.start(this, authorId);
				}
				break;
			case R.id.reply_detail_submit:
				  submitComment();
				break;
			case R.id.reply_detail_zan:
				  zanComment();
				break;
		}
	}
	private void submitComment(){
		// Trimmed first, so whitespace-only input counts as empty.
		commentContent = commentInput.getText().toString().trim();
		if(UserConfig.getInstance().ensureRegistrationComplete(this)){
			// Length is counted in chars after trimming: "abc" is rejected, and "abcd" or four
			// Chinese characters pass.
			if(commentContent.length()<4){
				ToastUtil.showToast("回复内容不能少于4个字");
			}else if(headerInfo!=null){
				// Needs headerInfo from the header load; both ids come from it, and success
				// reloads header and list. Until it has loaded, the reply stays in the input.
				threadModel.postReply(fid, pid, headerInfo.getPids(), headerInfo.getSpid(),commentContent);
				// The input is cleared as soon as the request is sent, before its result is known.
				commentInput.getText().clear();
			}
		}
	}
	
	private void zanComment(){
		// A like is sent for pid. On success the count is raised locally through MSG_ZAN_UPDATE,
		// with no reload.
		threadModel.recommendThread(pid);
	}
	private void showReplyActions(){
		if(UserConfig.getInstance().ensureRegistrationComplete(this)){
		DialogManager.getInstance().showPostReport(this);
		// The listener is attached after the dialog is shown; ReplyDetailSender handles the chosen
		// report text.
		DialogManager.getInstance().setTextListener(new ReplyDetailSender(this));
		}
	}
	
	private void bindHeader(){
		ImageLoader.getInstance().display(headImage, headerInfo.getAvatar());
		nameText.setText(headerInfo.getAuthor()); 
		// Shows the label only when ismy is 1.
		if(headerInfo.getIsmy()==1)
		  labelText.setVisibility(View.VISIBLE);
		else 
		  labelText.setVisibility(View.GONE);
		// Clamps stars to at most 12 and turns negatives into 1. The band is then (level-1)/4: 1-4
		// gives 0, 5-8 gives 1, 9-12 gives 2. Stars of 0 stay 0, and (0-1)/4 truncates to 0. For
		// stars 15 the background uses band 2, while the label still shows "LV15".
		int level = headerInfo.getStars()>12?12:headerInfo.getStars();
		level = level<0?1:level;
		// Gender 1 picks the male backgrounds; any other value picks the female ones.
		if(headerInfo.getGender()==1){
			honorBgLayout.setBackgroundResource(maleHonorBgs[((level-1)/4)]);
		}else{
			honorBgLayout.setBackgroundResource(femaleHonorBgs[((level-1)/4)]);
		}
		levelText.setText("LV"+headerInfo.getStars());
		honorText.setText(headerInfo.getHonor());
		zanText.setText(String.valueOf(headerInfo.getPfavCount()));
		dateText.setText(headerInfo.getDateline());
		contentText.setText(headerInfo.getMessage());
	}
	
	private class ThreadDetailCallback extends CircleResultAdapter{
		@Override
		public void onReplyPosted(StatusResult result) {
			super.onReplyPosted(result);
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
				}else{
					// Both outcomes show the server's message. Success also reloads the header and
					// the first page, so the new reply appears.
					ToastUtil.showToast(result.getContent());	
					loadData();
				}
			}
		}
		
		@Override
		public void onMoreCommentLoaded(MoreCommentResult result) {
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
				}else{
					// Replaces the whole list. A null list keeps the old rows and posts no
					// refresh.
					List<MoreCommentResult.CommentInfo> list = result.getFthreadInfotwo();
					if(list!=null){
						comments.clear();
						comments.addAll(list);
						detailHandler.sendEmptyMessage(MSG_NOTIFY_LIST);
					}
				}
			}
		}
		@Override
		public void onMoreCommentHeadLoaded(MoreCommentHeadResult result) {
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
				}else{
					// Assigned even when null. A refresh is posted only for a non-null header.
					headerInfo = result.getFthreadInfo();
					if(headerInfo!=null){
						detailHandler.sendEmptyMessage(MSG_HEAD_UPDATE);
					}
				}
			}
		}
		@Override
		public void onPostReported(StatusResult result) {
			super.onPostReported(result);
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
				}else{
					ToastUtil.showToast(result.getContent());
				}
			}
		}
		/**
		 * On success only a message is posted; headerInfo itself is not changed.
		 */
		@Override
		public void onThreadRecommended(StatusResult result) {
			super.onThreadRecommended(result);
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
				}else{
					detailHandler.sendEmptyMessage(MSG_ZAN_UPDATE);
				}
			}
		}
	}
	
	private static class DetailHandler extends WeakHandler<ReplyDetailActivity>{
		public DetailHandler(ReplyDetailActivity parent) {
			super(parent);
		}

		@Override
		protected void dispatchMessage(ReplyDetailActivity parent, Message msg) {
			switch(msg.what){
			case MSG_NOTIFY_LIST:
				parent.commentAdapter.notifyDataSetChanged();
				break;
			case MSG_ZAN_UPDATE:
				if(parent.headerInfo!=null)
				  parent.zanText.setText(String.valueOf(parent.headerInfo.getPfavCount()+1));
				break;
			case MSG_HEAD_UPDATE:
				// Runs bindHeader with the current headerInfo; the message is only posted when
				// that is non-null.
				parent.bindHeader();
				break;
			}
		}
		
	}
	

}
