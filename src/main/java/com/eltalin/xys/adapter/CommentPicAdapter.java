/*
 * Feeds a list of picture URLs into a grid, one rounded-corner image per URL, and hands the
 * loading to the shared ImageLoader. Cells are recycled through a static holder kept in the view's
 * tag. The grid itself is passed to the loader on every display call.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.view.RoundedCornerImage;

import java.util.List;

public class CommentPicAdapter extends BaseAdapter{
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private List<String> pictures;
	private LayoutInflater inflater;
	private GridView gridView;

	public CommentPicAdapter(Context context,List<String> pictures,GridView gridView) {
		this.inflater = LayoutInflater.from(context);
		this.pictures = pictures;
		this.gridView=gridView;
	}
	
	@Override
	public int getCount() {
		// The pictures list must be non-null.
		return pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return getPicture(position);
	}

	public String getPicture(int positioin)
	{
		return pictures.get(positioin);
	}
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentPicViewHolder holder;
		if (convertView == null) {
			holder = new CommentPicViewHolder();
			convertView = inflater.inflate(R.layout.good_comment_item, null);
			holder.picture = (RoundedCornerImage) convertView.findViewById(R.id.good_pic);
			convertView.setTag(holder);
		} else {
			holder = (CommentPicViewHolder) convertView.getTag();
		}
		String picture = getPicture(position);
		// A null or empty URL starts no load, so a recycled cell keeps the image it showed before.
		if(!TextUtils.isEmpty(picture))
		{
			imageLoader.display(holder.picture, picture, gridView);
		}
		
		return convertView;
	}
	
	
	
	private static class CommentPicViewHolder {
		RoundedCornerImage picture;
	}

}
