/*
 * Shows a list of comment replies as rows of a title and message text, reusing each row's views
 * through a small holder stored in the row's tag. The title is the author alone, or
 * author@reply-author when the reply answers another reply.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.MoreCommentResult;

import java.util.List;

public class CommentReplyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MoreCommentResult.CommentInfo> replies;

	public CommentReplyAdapter(Context context, List<MoreCommentResult.CommentInfo> replies) {
		inflater = LayoutInflater.from(context);
		this.replies = replies;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list can be shown before any replies are loaded.
		return replies == null ? 0 : replies.size();
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder;
		if (convertView == null) {
			// Each row is built once and its two text views are looked up here; later binds reuse
			// them through the tag instead of searching again.
			convertView = inflater.inflate(R.layout.list_reply_detail_item, null);
			holder = new ReplyViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.reply_detail_item_title);
			holder.content = (TextView) convertView.findViewById(R.id.reply_detail_item_content);
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}
		MoreCommentResult.CommentInfo comment = replies.get(position);
		// A parent id of 0 marks a direct reply: author "A" gives "A：", while otherwise reply
		// author "B" gives "A@B：".
		if (comment.getSparentid() == 0) {
			holder.title.setText(comment.getAuthor() + "：");
		} else {
			holder.title.setText(comment.getAuthor() + "@" + comment.getReplyAuthor() + "：");
		}
		holder.content.setText(comment.getMessage());
		return convertView;
	}

	private static class ReplyViewHolder {
		private TextView title;
		private TextView content;
	}
}
