/*
 * Binds circle posts to card rows showing a status badge, the avatar, the name, gender and voice
 * icons, the message, time and counts, and up to three attached images. The avatar view is given
 * this adapter as click listener once, when its row is built. Each bind tags it with a PostTag
 * holding the post's tid, fid and author id. onClick unpacks that tag and passes the values to the
 * Listener, if one is set.
 */
package com.eltalin.xys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.CirclePostListResult;
import com.eltalin.xys.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private List<CirclePostListResult.PostList> posts;
	/**
	 * Passed to the image loader together with each avatar URL.
	 */
	private ListView listView;
	private Listener listener;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	public PostListAdapter(Context context, List<CirclePostListResult.PostList> posts, ListView listView) {
		inflater = LayoutInflater.from(context);
		this.posts = posts;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// A null post list yields zero rows.
		return posts == null ? 0 : posts.size();
	}

	@Override
	public Object getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("UseValueOf")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder holder;
		if (convertView == null) {
			holder = new PostViewHolder();
			convertView = inflater.inflate(R.layout.cardlist_griditem, null);
			holder.statusIcon = (TextView) convertView.findViewById(R.id.cardlist_icon_status);
			holder.headIcon = (RoundedImageView) convertView.findViewById(R.id.cardlist_head_icon);
			holder.name = (TextView) convertView.findViewById(R.id.cardlist_name);
			holder.gender = (ImageView) convertView.findViewById(R.id.cartlist_gender);
			holder.voiceFlag = (ImageView) convertView.findViewById(R.id.post_list_isvoicer);
			holder.message = (TextView) convertView.findViewById(R.id.cardlist_msg);
			holder.deliverImages = new ArrayList<ImageView>();
			holder.deliverImages.add((ImageView) convertView.findViewById(R.id.cardlist_deliver_image1));
			holder.deliverImages.add((ImageView) convertView.findViewById(R.id.cardlist_deliver_image2));
			holder.deliverImages.add((ImageView) convertView.findViewById(R.id.cardlist_deliver_image3));
			holder.time = (TextView) convertView.findViewById(R.id.cardlist_time);
			holder.commentNum = (TextView) convertView.findViewById(R.id.cardlist_comment_num);
			holder.praiseNum = (TextView) convertView.findViewById(R.id.cardlist_praise_num);
			holder.deliverLayout = convertView.findViewById(R.id.cardlist_deliver_image_layout);
			convertView.setTag(holder);
			holder.headIcon.setOnClickListener(this);
		} else {
			holder = (PostViewHolder) convertView.getTag();
		}
		CirclePostListResult.PostList postInfo = posts.get(position);

		String status = postInfo.getThreadIcon();
		// Only the "顶" and "精" icons are shown as a badge, and any other value hides it. The icon
		// string must be non-null, because equals is called on it.
		if (status.equals("顶") || status.equals("精")) {
			holder.statusIcon.setText(status);
			holder.statusIcon.setVisibility(View.VISIBLE);
		} else {
			holder.statusIcon.setVisibility(View.GONE);
		}

		// The default head is set before the avatar URL is handed to the loader, so a recycled
		// card does not start with the previous poster's picture.
		holder.headIcon.setImageResource(R.drawable.default_head);
		imageLoader.display(holder.headIcon, postInfo.getAvatar(), listView);

		if (postInfo.getIsSeiyuu() == 1) {
			holder.voiceFlag.setVisibility(View.VISIBLE);
		} else {
			holder.voiceFlag.setVisibility(View.GONE);
		}
		// Bundles all three ids on the avatar, so that onClick needs nothing but the clicked view.
		holder.headIcon.setTag(new PostTag(postInfo.getTid(), postInfo.getFid(), postInfo.getAuthorid()));
		holder.name.setText(postInfo.getAuthor());

		// A gender of 1 picks the first icon, and any other value picks the second.
		if (postInfo.getGender() == 1) {
			holder.gender.setImageResource(R.drawable.men_underwear); // 男
		} else {
			holder.gender.setImageResource(R.drawable.community_bra); // 女
		}

		// A null or empty message hides the text view, so the card collapses around it.
		if (postInfo.getMessage() == null || postInfo.getMessage().isEmpty()) {
			holder.message.setVisibility(View.GONE);
		} else {
			holder.message.setVisibility(View.VISIBLE);
			holder.message.setText(postInfo.getMessage());
		}
		holder.time.setText(postInfo.getLastpost());
		holder.commentNum.setText(String.valueOf(postInfo.getCountComment()));
		holder.praiseNum.setText(String.valueOf(postInfo.getCountAuthor()));

		// A missing or empty attachment list hides the whole image strip.
		List<String> pic = postInfo.getAttachmentL();
		int picNum = pic == null ? 0 : pic.size();
		if (picNum <= 0) {
			holder.deliverLayout.setVisibility(View.GONE);
		} else {
			holder.deliverLayout.setVisibility(View.VISIBLE);
			// Slots from picNum up to index 2 become INVISIBLE, not GONE, so the shown images keep
			// their width. With 2 pictures only slot 2 is hidden; with 3 or more this loop does
			// nothing.
			for (int i = picNum; i < 3; i++) {
				holder.deliverImages.get(i).setVisibility(View.INVISIBLE);
			}
			// At most three slots exist, so the loop runs over all the pictures when there are two
			// or fewer, and over the first three otherwise; 5 pictures shows pictures 0 to 2.
			if (picNum <= 2) {
				for (int i = 0; i < pic.size(); i++) {
					holder.deliverImages.get(i).setVisibility(View.VISIBLE);
					holder.deliverImages.get(i).setImageResource(R.drawable.default_bg_220_220);
					imageLoader.display(holder.deliverImages.get(i), pic.get(i));
				}
			} else {
				for (int i = 0; i < 3; i++) {
					holder.deliverImages.get(i).setVisibility(View.VISIBLE);
					holder.deliverImages.get(i).setImageResource(R.drawable.default_bg_220_220);
					imageLoader.display(holder.deliverImages.get(i), pic.get(i));
				}

			}
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cardlist_head_icon:
				// The tag was set in getView to the PostTag of the post bound to this card.
				PostTag tag = (PostTag) v.getTag();
				int authorid = tag.getAuthorid();
				int tid = tag.getTid();
				int fid = tag.getFid();
				if (listener != null) {
					listener.onAuthorClick(authorid, tid, fid);
				}
				break;
		}
	}

	public Listener getListener() {
		return listener;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	private static class PostViewHolder {
		private TextView statusIcon;
		private RoundedImageView headIcon;
		private TextView name;
		private ImageView gender;
		private ImageView voiceFlag;
		private TextView message;
		private TextView time;
		private TextView commentNum;
		private TextView praiseNum;
		private View divider;
		private View deliverLayout;
		private List<ImageView> deliverImages;
		private View footerLayout;
	}

	public interface Listener {
		void onAuthorClick(int authorid, int tid, int fid);
	}

	/**
	 * Holds the post, forum and author ids that are attached to an avatar view for onClick.
	 */
	static class PostTag {
		private int tid;
		private int fid;
		private int authorid;

		public int getAuthorid() {
			return authorid;
		}

		public void setAuthorid(int authorid) {
			this.authorid = authorid;
		}

		public PostTag(int tid, int fid, int authorid) {
			this.tid = tid;
			this.fid = fid;
			this.authorid = authorid;
		}

		public int getTid() {
			return tid;
		}

		public void setTid(int tid) {
			this.tid = tid;
		}

		public int getFid() {
			return fid;
		}

		public void setFid(int fid) {
			this.fid = fid;
		}

	}
}
