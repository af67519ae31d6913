/*
 * Displays PostList entries as list_showimage_item rows. Each row shows author, date, a
 * gender-based honor background, level, honor text, the first attached image and the author's
 * avatar. The screen width is read once in the constructor and passed to the image loader for the
 * attached image, while the avatar is requested with 30 and 30. Views are cached in a holder kept
 * as the row tag, and every bind resets both images to placeholders before requesting new ones.
 */
package com.eltalin.xys.adapter;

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
import com.eltalin.xys.model.entry.CirclePostListResult.PostList;
import com.eltalin.xys.util.DisplayUtil;

import java.util.List;

public class ShowImageAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<PostList> posts;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Measured once at construction and not updated afterwards.
	 */
	private int screenWidth;
	private ListView listView;
	
	public ShowImageAdapter(Context context, List<PostList> posts, ListView lv) {
		super();
		inflater = LayoutInflater.from(context);
		this.posts = posts;
		screenWidth = DisplayUtil.getScreenWidth(context);
		listView = lv;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return posts == null ? 0 : posts.size();
	}

	@Override
	public Object getItem(int i) {
		return posts.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		ShowImageViewHolder viewHolder = null;
		
		if(v == null) {
			v = inflater.inflate(R.layout.list_showimage_item, null);
			viewHolder = new ShowImageViewHolder();
			viewHolder.head = (ImageView)v.findViewById(R.id.showimage_item_head);
			viewHolder.name = (TextView)v.findViewById(R.id.showimage_item_name);
			viewHolder.date = (TextView)v.findViewById(R.id.showimage_item_date);
			viewHolder.image = (ImageView)v.findViewById(R.id.showimage_item_image);
			viewHolder.honorBg = v.findViewById(R.id.showimage_item_honor_bg);
			viewHolder.level = (TextView)v.findViewById(R.id.showimage_item_level);
			viewHolder.honor = (TextView)v.findViewById(R.id.showimage_item_honor);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ShowImageViewHolder)v.getTag();
		}
		PostList post = posts.get(i);
		viewHolder.name.setText(post.getAuthor());
		viewHolder.date.setText(post.getDateline());
		// Gender 1 and gender 2 each pick their own background; 0 or any other value falls back to
		// nan_nv.
		if (post.getGender() == 1) {
			viewHolder.honorBg.setBackgroundResource(R.drawable.nan_one);
		} else if (post.getGender() == 2) {
			viewHolder.honorBg.setBackgroundResource(R.drawable.nv_one);
		} else {
			viewHolder.honorBg.setBackgroundResource(R.drawable.nan_nv);
		}
		// For example, 3 stars shows "LV3".
		viewHolder.level.setText("LV" + post.getStars());
		viewHolder.honor.setText(post.getHonor());
		List<String> images = post.getAttachmentL();
		// If a post has no images, the view is reset to the default background and untagged.
		if (images != null && !images.isEmpty()) {
			// The tag holds the URL of the first attachment; only that one is shown, even when a
			// post has several.
			viewHolder.image.setTag(images.get(0));
			viewHolder.image.setImageResource(R.drawable.default_bg_full_width);
			// This call passes the screen width rather than the fixed 30 by 30 used for the
			// avatar.
			imageLoader.display(viewHolder.image, images.get(0), screenWidth, listView);
		} else {
			viewHolder.image.setTag(null);
			viewHolder.image.setImageResource(R.drawable.default_bg_full_width);
		}
		// The head is reset on every bind, so a recycled row does not keep the previous author's
		// avatar.
		viewHolder.head.setImageResource(R.drawable.default_head);
		imageLoader.display(viewHolder.head, post.getAvatar(), 30, 30, listView);
		return v;
	}
	
	/**
	 * Caches the row views so lookups happen only at inflation.
	 */
	private static class ShowImageViewHolder {
		private ImageView head;
		private TextView name;
		private TextView date;
		private ImageView image;
		private View honorBg;
		private TextView level;
		private TextView honor;
	}
	
	

}
