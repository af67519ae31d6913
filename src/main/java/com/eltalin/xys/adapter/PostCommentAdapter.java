/*
 * Binds forum comments to rows showing the author, a level badge, a background picked by gender
 * and level, the date, the floor number, the message, and up to two reply previews. When a row is
 * first created, its avatar and praise views get this adapter as their click listener. Every bind
 * then tags the avatar with the author id and the praise icon with the row position. onClick reads
 * those tags and passes them to the Listener that was set, if any.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.CircleDetailListResult;
import com.eltalin.xys.model.entry.CircleDetailListResult.FthreadInfo.FthreadInfotwo;
import com.eltalin.xys.view.RoundedImageView;

import java.util.List;

import org.litepal.util.LogUtil;

public class PostCommentAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private List<CircleDetailListResult.FthreadInfo> comments;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Three backgrounds per gender, one for each four-level band of the clamped star value.
	 */
	private int[] maleBackgrounds = { R.drawable.nan_one, R.drawable.nan_two, R.drawable.nan_three };
	private int[] femaleBackgrounds = { R.drawable.nv_one, R.drawable.nv_two, R.drawable.nv_three };

	private Listener listener;

	public PostCommentAdapter(Context context, List<CircleDetailListResult.FthreadInfo> comments) {
		inflater = LayoutInflater.from(context);
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.post_comments, null);
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.comment_one_personphoto);
			holder.name = (TextView) convertView.findViewById(R.id.comment_personname);
			holder.background = convertView.findViewById(R.id.comment_area_bg);
			holder.label = (TextView) convertView.findViewById(R.id.comment_label);
			holder.star = (TextView) convertView.findViewById(R.id.comment_star);
			holder.honor = (TextView) convertView.findViewById(R.id.comment_honor);
			holder.date = (TextView) convertView.findViewById(R.id.comment_date);
			holder.label = (TextView) convertView.findViewById(R.id.comment_label);
			holder.floor = (TextView) convertView.findViewById(R.id.comment_floor);
			holder.content = (TextView) convertView.findViewById(R.id.comment_content);
			holder.reply1 = (TextView) convertView.findViewById(R.id.comment_reply_1);
			holder.reply2 = (TextView) convertView.findViewById(R.id.comment_reply_2);
			holder.replyMore = (TextView) convertView.findViewById(R.id.comment_reply_click);
			holder.praise = (ImageView) convertView.findViewById(R.id.comment_reply_praise);
			// Listeners are attached only once, when the row is created; the tags that onClick
			// reads are refreshed on every bind instead.
			holder.praise.setOnClickListener(this);
			holder.avatar.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		CircleDetailListResult.FthreadInfo comment = comments.get(position);
		// The default head is set first, so a recycled row shows it rather than the previous
		// author's picture until the loader sets one.
		holder.avatar.setImageResource(R.drawable.default_head);
		imageLoader.display(holder.avatar, comment.getAvatar());
		// onClick casts this tag to Integer, so the author id getter's value must box to Integer.
		holder.avatar.setTag(comment.getAuthorid());
		holder.praise.setTag(position);
		holder.name.setText(comment.getAuthor());
		// Only an ismy value above 0 shows the label.
		if (comment.getIsmy() <= 0) {
			holder.label.setVisibility(View.GONE);
		} else {
			holder.label.setVisibility(View.VISIBLE);
		}
		// The star value is clamped to 1..12 so that (star - 1) / 4 is always 0, 1 or 2. Stars 9
		// gives 8 / 4 = 2, the third background; 0 becomes 1, giving index 0; 20 becomes 12,
		// giving 11 / 4 = 2.
		int star = comment.getStars(); // 星级

		if (star > 12) {
			star = 12;
		}

		if (star <= 0) {
			star = 1;
		}

		// A gender of 1 picks the male set, and any other value picks the female set.
		if (comment.getGender() == 1) {
			holder.background.setBackgroundResource(maleBackgrounds[(star - 1) / 4]);
		} else {
			holder.background.setBackgroundResource(femaleBackgrounds[(star - 1) / 4]);
		}

		// The badge uses the unclamped value, so stars 20 reads "LV20" while the background uses
		// 12.
		holder.star.setText("LV" + comment.getStars());
		holder.honor.setText(comment.getHonor());
		holder.date.setText(comment.getDateline());
		// Floor 5 shows as "5F".
		holder.floor.setText(comment.getLcnumber() + "F");
		holder.content.setText(comment.getMessage());
		List<FthreadInfotwo> reply = comment.getFthreadInfotwo();
		// The reply list must be non-null, because size is called on it directly.
		int replyNum = reply.size();
		// The "more" link appears only when there are more than two replies, since two previews
		// are shown inline.
		if (replyNum <= 2) {
			holder.replyMore.setVisibility(View.GONE);
		} else {
			holder.replyMore.setVisibility(View.VISIBLE);
		}
		// Zero replies hides both preview lines, and one reply shows only the first. Two or more
		// show the first two, and the link text counts the rest: 5 replies gives "显示3条评论".
		if (replyNum < 2) {
			if (replyNum == 1) {
				FthreadInfotwo rp = reply.get(0);
				holder.reply2.setVisibility(View.GONE);
				holder.reply1.setVisibility(View.VISIBLE);
				holder.reply1.setText(rp.getAuthor() + " : " + rp.getMessage());
			} else if (replyNum == 0) {
				holder.reply2.setVisibility(View.GONE);
				holder.reply1.setVisibility(View.GONE);
			}
		} else {
			holder.reply1.setVisibility(View.VISIBLE);
			holder.reply2.setVisibility(View.VISIBLE);
			FthreadInfotwo rp = reply.get(0);
			holder.reply1.setText(rp.getAuthor() + " : " + rp.getMessage());
			rp = reply.get(1);
			holder.reply2.setText(rp.getAuthor() + " : " + rp.getMessage());
			holder.replyMore.setText("显示" + (reply.size() - 2) + "条评论");
			holder.replyMore.setOnClickListener(this);
		}
		return convertView;
	}

	@Override
	public void onClick(View view) {
		int position;
		switch (view.getId()) {
			case R.id.comment_one_personphoto:
				// the avatar's tag holds the author id
				position = (Integer) view.getTag();
				if (listener != null) {
					listener.onAvatarClick(position);
				}
				break;
			case R.id.comment_reply_praise:
				position = (Integer) view.getTag();
				LogUtil.e("ZYL", "position:" + position);
				if (listener != null) {
					listener.onPraiseClick(position);
				}
				break;
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * onAvatarClick receives the author id from the avatar tag; onPraiseClick receives the row
	 * position.
	 */
	public interface Listener {
		void onAvatarClick(int authorId);

		void onPraiseClick(int position);
	}

	private static class CommentViewHolder {
		private RoundedImageView avatar;
		private TextView name;
		private View background;
		private TextView label;
		private TextView star;
		private TextView honor;
		private TextView date;
		private TextView floor;
		private TextView content;
		private TextView reply1;
		private TextView reply2;
		private TextView replyMore;
		private ImageView praise;
	}
}
