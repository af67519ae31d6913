/*
 * Shows a horizontal strip of photo URLs followed by one extra cell that holds an add button.
 * getCount reports one more than the photo count, so with 3 photos, positions 0 to 2 show photos
 * and position 3 shows the add button. The adapter is the click listener for each cell's trash
 * button, add button and item area. It tags the trash button and item area with the position on
 * every bind, and onClick forwards removal, add and photo-tap events to the OnPhotoActionListener,
 * leaving changes to the list to that listener.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.eltalin.xys.R;

import java.util.List;

public class PhotoListAdapter extends BaseAdapter implements View.OnClickListener {

	private List<String> photos;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private OnPhotoActionListener listener;
	
	public PhotoListAdapter(Context context, List<String> photos) {
		inflater = LayoutInflater.from(context);
		this.photos = photos;
	}

	@Override
	public int getCount() {
		// A null list still yields 1, so the add cell is shown even with no photos.
		return photos == null ? 1 : photos.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Only valid for photo positions; asking for the last, add-cell position reads index
		// photos.size() and throws IndexOutOfBoundsException.
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.list_horizen_photo_item, null);
			holder = new ViewHolder();
			holder.itemArea = convertView.findViewById(R.id.photo_list_image_area);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo_list_image);
			holder.trashButton = (ImageView) convertView.findViewById(R.id.photo_list_image_trash);
			holder.addButton = (ImageView) convertView.findViewById(R.id.photo_add_button);
			// Listeners are attached once per inflated cell; positions are carried in tags
			// refreshed on each bind.
			holder.trashButton.setOnClickListener(this);
			holder.addButton.setOnClickListener(this);
			holder.itemArea.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Tags are rewritten each bind so recycled cells report their current position.
		holder.trashButton.setTag(position);
		holder.itemArea.setTag(position);
		
		// The extra last cell shows the add button instead of a photo
		if (position == getCount() - 1) {
			holder.addButton.setVisibility(View.VISIBLE);
			holder.photo.setVisibility(View.GONE);
		} else {
			// Because the last index is the add cell, every position reaching this branch is a
			// valid index into photos.
			String url = photos.get(position);
			holder.addButton.setVisibility(View.GONE);
			// Both visibilities are set explicitly because a recycled cell may have been the add
			// cell before.
			holder.photo.setVisibility(View.VISIBLE);
			holder.photo.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(holder.photo, url, 100, 100);
		}
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_list_image_trash:{
			// Unboxes the Integer position tag written in getView.
			int position = (int) v.getTag();
			if (listener != null) {
				// The adapter doesn't change its list here; the listener gets the index into
				// photos and must make any change itself.
				listener.onRemovePhoto(position);
			}
			break;
		}
		case R.id.photo_add_button:{
			if (listener != null) {
				listener.onAddPhoto();
			}
			break;
		}
		case R.id.photo_list_image_area:{
			int position = (int) v.getTag();
			if (listener != null) {
				listener.onPhotoClick(position);
			}
			break;
		}
		}
	}

	private static class ViewHolder {
		private View itemArea;
		private ImageView photo;
		private ImageView trashButton;
		private ImageView addButton;
	}
	
	public void setOnPhotoActionListener(OnPhotoActionListener listener) {
		this.listener = listener;
	}

	public interface OnPhotoActionListener {
		public void onPhotoClick(int position);
		public void onRemovePhoto(int position);
		public void onAddPhoto();
	}
	
}
