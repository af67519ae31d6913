/*
 * Binds reply notifications to rows showing the avatar, author, date, message, subject and forum
 * name, with contact and reply buttons. Each bind tags both buttons with the row position and sets
 * this adapter as their click listener. onClick reads the tag back and passes the position to the
 * matching Listener method, if a listener is set. getReply gives callers typed access to a row's
 * data.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.ReplyMeResult;
import com.eltalin.xys.view.RoundedImageView;

import java.util.List;

public class ReplyMeAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private List<ReplyMeResult.ReplymeInfo> replies;
	private ListView listView;
	/**
	 * Used with the list view to load each row's avatar from its URL.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private Listener listener;

	public ReplyMeAdapter(Context context, List<ReplyMeResult.ReplymeInfo> replies, ListView listView) {
		this.replies = replies;
		this.listView = listView;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The replies list must be non-null, because size is called on it directly.
		return replies.size();
	}

	@Override
	public Object getItem(int position) {
		return getReply(position);
	}

	public ReplyMeResult.ReplymeInfo getReply(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView = inflater.inflate(R.layout.list_msg_item, null);
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.reply_avatar);
			holder.author = (TextView) convertView.findViewById(R.id.reply_author);
			holder.dateline = (TextView) convertView.findViewById(R.id.reply_dateline);
			holder.contact = (TextView) convertView.findViewById(R.id.reply_contact);
			holder.subject = (TextView) convertView.findViewById(R.id.reply_subject);
			holder.message = (TextView) convertView.findViewById(R.id.reply_me_message);
			holder.fname = (TextView) convertView.findViewById(R.id.reply_fname);
			holder.myReply = (TextView) convertView.findViewById(R.id.my_reply);
			// Both buttons are made visible once, when the row is created; nothing in this adapter
			// hides them again, so recycled rows keep them visible.
			holder.contact.setVisibility(View.VISIBLE);
			holder.myReply.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		// The tags are refreshed on every bind, so a button in a recycled row reports its current
		// position rather than the one it was first built for.
		holder.myReply.setTag(position);
		holder.contact.setTag(position);
		ReplyMeResult.ReplymeInfo reply = getReply(position);
		imageLoader.display(holder.avatar, reply.getAvatar(), listView);
		holder.author.setText(reply.getAuthor());
		holder.dateline.setText(reply.getDateline());
		holder.message.setText(reply.getMessage());
		holder.subject.setText(reply.getSubject());
		holder.fname.setText(reply.getFname());
		// The listener is set again on every bind; it is the same adapter each time, so repeated
		// calls change nothing.
		holder.myReply.setOnClickListener(this);
		holder.contact.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View view) {
		int position;
		switch (view.getId()) {
			case R.id.reply_contact:
				position = (Integer) view.getTag();
				if (listener != null) {
					listener.onContactClick(position);
				}
				break;
			case R.id.my_reply:
				position = (Integer) view.getTag();
				if (listener != null) {
					listener.onReplyClick(position);
				}
				break;
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Both callbacks receive the row position; callers can use getReply to get the clicked reply's
	 * data.
	 */
	public interface Listener {
		void onContactClick(int position);

		void onReplyClick(int position);
	}

	private static class MessageViewHolder {
		private RoundedImageView avatar;
		private TextView author;
		private TextView dateline;
		private TextView subject;
		private TextView message;
		private TextView contact;
		private TextView fname;
		private TextView myReply;
	}
}
