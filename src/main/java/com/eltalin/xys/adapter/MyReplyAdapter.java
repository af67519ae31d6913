/*
 * Lists the current user's forum replies. Each row shows avatar, author, time, subject and forum
 * name. The reply message block, with its label, is shown only when the message text is non-empty.
 * Rows are recycled through a tag-stored holder, and avatars load through the shared loader.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.MyReplyResult;
import com.eltalin.xys.view.RoundedImageView;

import java.util.List;

/**
 * 
 * 我的回复适配器
 * 
 */
public class MyReplyAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	private List<MyReplyResult.MyReplyInfo> replies;
	/**
	 * Passed to each avatar load call; it is not used for anything else here.
	 */
	private ListView listView;
	public MyReplyAdapter(Context context, List<MyReplyResult.MyReplyInfo> s_,ListView listView) {
		replies = s_;
		inflater = LayoutInflater.from(context);
		this.listView=listView;
	}

	@Override
	public int getCount() {
		return replies.size();
	}

	public MyReplyResult.MyReplyInfo getReply(int position) {
		return replies.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getReply(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are plain row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ReplyViewHolder();
			convertView = inflater.inflate(R.layout.list_msg_item, null);
			viewHolder.avatar=(RoundedImageView)convertView.findViewById(R.id.reply_avatar);
			viewHolder.author = (TextView) convertView.findViewById(R.id.reply_author);//文章作者
			viewHolder.dateline = (TextView) convertView.findViewById(R.id.reply_dateline);//发帖时间
			viewHolder.contact=(TextView) convertView.findViewById(R.id.reply_contact);//联系TA
			viewHolder.subject=(TextView) convertView.findViewById(R.id.reply_subject);//文章主题
			viewHolder.message=(TextView) convertView.findViewById(R.id.reply_me_message);//回复值消息
			viewHolder.fname=(TextView) convertView.findViewById(R.id.reply_fname);//回复版块名称
			viewHolder.replyLabel=(TextView) convertView.findViewById(R.id.myreply);//我的回复
			viewHolder.replyLayout=(LinearLayout) convertView.findViewById(R.id.layout_replyme);//回复值布局
			// Hidden once at inflation. Nothing in this adapter shows it again, so recycled rows
			// keep it hidden.
			viewHolder.contact.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReplyViewHolder) convertView.getTag();
		}

		MyReplyResult.MyReplyInfo current = getReply(position);
		imageLoader.display(viewHolder.avatar,current.getAvatar(),listView);
		viewHolder.author.setText(current.getAuthor());
		// The dateline value is shown exactly as received, with no formatting.
		viewHolder.dateline.setText(current.getDateline());
		viewHolder.subject.setText(current.getSubject());
		// An empty message hides both the block and its label. The message must not be null, since
		// length() is called on it.
		if(current.getMessage().length()==0){
			viewHolder.replyLayout.setVisibility(View.GONE);
			viewHolder.replyLabel.setVisibility(View.GONE);
		}else{
			// Visibility is restored here, because a recycled row may have been hidden by an
			// earlier empty message.
			viewHolder.replyLayout.setVisibility(View.VISIBLE);
			viewHolder.replyLabel.setVisibility(View.VISIBLE);
			viewHolder.replyLabel.setText("回复");
			viewHolder.message.setText(current.getMessage());
		}
		viewHolder.fname.setText(current.getFname());

		return convertView;
	}

	private static class ReplyViewHolder {
		private RoundedImageView avatar;//头像
		private TextView author;//文章作者
		private TextView dateline;//时间
		private TextView contact;//联系人
		private TextView subject;//标题
		private TextView message;//回复消息值
		private TextView fname;//版块名
		private TextView replyLabel;//我的回复标签
		private LinearLayout replyLayout;
	}
}
