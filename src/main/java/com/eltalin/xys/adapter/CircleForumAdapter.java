/*
 * Binds forum thread entries to list_circle_item rows showing an icon, name, description, a
 * hardness label and an optional follow button. The adapter is the click listener for every follow
 * button. Each bind writes the row's position into the button's tag, and onClick reads it back and
 * forwards it to the registered OnFollowClickListener. showFollowButton is fixed at construction
 * and applies to all rows; the three-argument constructor passes true.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.CircleForumResult.ThreadInfo;

import java.util.List;

public class CircleForumAdapter extends BaseAdapter implements OnClickListener{
	
	private List<ThreadInfo> threads;
	private LayoutInflater inflater;
	private OnFollowClickListener followListener;
	/**
	 * Passed to the image loader with each icon request.
	 */
	private ListView listView;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * When false, follow buttons are made INVISIBLE rather than GONE, so they keep their space in
	 * the row.
	 */
	private boolean showFollowButton;
	
	public CircleForumAdapter(Context context, List<ThreadInfo> threads, ListView listView, boolean showFollowButton){
		inflater = LayoutInflater.from(context);
		this.showFollowButton = showFollowButton;
		this.threads = threads;
		this.listView = listView;
	}
	
	public CircleForumAdapter(Context context, List<ThreadInfo> threads, ListView listView){
		this(context, threads, listView, true);
	}
	
	@Override
	public int getCount() {
		// A null list is reported as zero rows instead of failing.
		return threads == null ? 0 : threads.size();
	}

	@Override
	public Object getItem(int position) {
		return threads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleViewHolder viewHolder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_circle_item, null);
			viewHolder = new CircleViewHolder();
			viewHolder.followButton = (TextView)convertView.findViewById(R.id.circle_item_follow_button);
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.circle_item_image);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.circle_item_name);
			viewHolder.descriptionView = (TextView)convertView.findViewById(R.id.circle_item_discript);
			viewHolder.hardnessView = (TextView)convertView.findViewById(R.id.circle_item_hardness);
			// The listener is attached once per inflated row; the position tag written on each
			// bind tells onClick which thread was tapped.
			viewHolder.followButton.setOnClickListener(this);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CircleViewHolder)convertView.getTag();
		}
		ThreadInfo thread = threads.get(position);
		// Setting the placeholder first replaces the image a recycled row last showed, before the
		// icon is requested at 50 by 50.
		viewHolder.imageView.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(viewHolder.imageView, thread.getIcon(), 50, 50, listView);
		
		viewHolder.nameView.setText(thread.getName());
		viewHolder.descriptionView.setText(thread.getDescription());
		viewHolder.hardnessView.setText("硬度："+thread.getHardness());
		// Rewritten on every bind because the same button may now stand for a different position.
		viewHolder.followButton.setTag(position);
		if(showFollowButton) {
			viewHolder.followButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.followButton.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	static class CircleViewHolder{
		private ImageView imageView;
		private TextView nameView;
		private TextView descriptionView;
		private TextView hardnessView;
		private TextView followButton;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.circle_item_follow_button:
			// The tag is the Integer written in getView; with no listener registered the click
			// does nothing.
			int position = (Integer)v.getTag();
			if(followListener != null) {
				followListener.onFollowClick(position);
			}
			break;
		}
	}
	
	public void setFollowListener(OnFollowClickListener followListener){
		this.followListener = followListener;
	}
	
	public interface OnFollowClickListener{
		public void onFollowClick(int position);
	}
}
