/*
 * Shows collected posts as rows with a message, up to three attachment thumbnails, a forum name
 * and a date. getView recycles rows through a holder kept as the view tag. On each call it rebinds
 * every field from the item at that position.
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
import com.eltalin.xys.model.entry.PostCollectionResult.PostCollection;

import java.util.ArrayList;
import java.util.List;

public class PostCollectionAdapter extends BaseAdapter{

	private List<PostCollection> collections;

	private LayoutInflater inflater;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Passed to each image load along with the target view.
	 */
	private ListView listView;

	public PostCollectionAdapter(Context context,
			List<PostCollection> collections, ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.collections = collections;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return collections == null ? 0 : collections.size();
	}

	@Override
	public Object getItem(int position) {
		return collections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostCollectionViewHolder holder;
		if (convertView == null) {
			holder = new PostCollectionViewHolder();
			convertView = inflater.inflate(R.layout.list_post_collection_item,
					null);
			holder.messageText = (TextView) convertView
					.findViewById(R.id.cardlist_icon_text);
			// Slots are collected into a list in display order so that binding can loop over them
			// by index.
			holder.images = new ArrayList<>();
			holder.images.add((ImageView) convertView
					.findViewById(R.id.personal_dynamic_image1));
			holder.images.add((ImageView) convertView
					.findViewById(R.id.personal_dynamic_image2));
			holder.images.add((ImageView) convertView
					.findViewById(R.id.personal_dynamic_image3));
			holder.fidText = (TextView) convertView
					.findViewById(R.id.personal_dynamic_text);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.personal_dynamic_date);
			convertView.setTag(holder);
		} else {
			holder = (PostCollectionViewHolder) convertView.getTag();

		}
		PostCollection info = collections.get(position);
		holder.messageText.setText(info.getMessage());

		List<String> attachments = info.getAttachmentL();
		// Caps the thumbnail count at the three slots: 4 attachments show 3 images, and 1
		// attachment shows only slot 0.
		int num = attachments.size() > holder.images.size() ? holder.images
				.size() : attachments.size();
		for (int i = 0; i < num; i++) {
			holder.images.get(i).setVisibility(View.VISIBLE);
			imageLoader.display(holder.images.get(i), attachments.get(i), 60,
					60, listView);
		}
		// Unused slots are made INVISIBLE rather than GONE, so they keep their space in the
		// layout; with 1 attachment, slots 1 and 2 are hidden.
		for (int i = num; i < holder.images.size(); i++) {
			holder.images.get(i).setVisibility(View.INVISIBLE);
		}
		holder.fidText.setText(info.getFidname());
		holder.dateText.setText(info.getDateline());
		return convertView;
	}

	private static class PostCollectionViewHolder {
		private TextView messageText;

		private List<ImageView> images;

		private TextView fidText;

		private TextView dateText;
	}

}
