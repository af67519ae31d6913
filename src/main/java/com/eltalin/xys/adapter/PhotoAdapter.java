/*
 * Shows a list of bitmaps in rounded image views, one per position, reusing each row's image view
 * through a holder in its tag.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltalin.xys.R;
import com.eltalin.xys.view.RoundedImageView;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Bitmap> photos;

	public PhotoAdapter(Context context, List<Bitmap> photos) {
		inflater = LayoutInflater.from(context);
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bitmap; callers that need the picture read it from
		// their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;
		if (convertView == null) {
			holder = new PhotoViewHolder();
			convertView = inflater.inflate(R.layout.post_detail_custom_photo_item, null);
			holder.photo = (RoundedImageView) convertView.findViewById(R.id.post_detail_custom_image);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		// The bitmap is set on every bind, since a recycled row still holds the previous row's
		// picture.
		holder.photo.setImageBitmap(photos.get(position));
		return convertView;
	}

	private static class PhotoViewHolder {
		private RoundedImageView photo;
	}
}
