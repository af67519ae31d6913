/*
 * Shows a list of fans with an avatar, user name, level, honor title, an avatar frame, and either
 * a follow or a friend button. The frame is chosen by gender and level. The adapter is the click
 * listener for the head area and both buttons of every row. Each bind stores the row position in
 * those three views' tags, and onClick reads it back and sends it by view id to the matching
 * OnFansActionListener method. Frames come from two three-entry drawable arrays; gender picks the
 * array and the clamped star level gives the index.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.MyFansResult.WeiboInfo;
import com.eltalin.xys.view.RoundedImageView;

import java.util.List;

public class FansAdapter extends BaseAdapter implements OnClickListener{
	
	private List<WeiboInfo> fans;
	private LayoutInflater inflater;
	private OnFansActionListener listener;
	private ListView listView;
	/**
	 * Frame drawables for gender 1, indexed by (stars - 1) / 4; femaleAvatarFrames below serves
	 * every other gender value.
	 */
	private int[] maleAvatarFrames = new int[]{R.drawable.nan_one, R.drawable.nan_two, R.drawable.nan_three};
	private int[] femaleAvatarFrames = new int[]{R.drawable.nv_one, R.drawable.nv_two, R.drawable.nv_three};
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public FansAdapter(Context context, List<WeiboInfo> fans, ListView listView){
		this.fans = fans;
		inflater = LayoutInflater.from(context);
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return fans.size();
	}

	@Override
	public Object getItem(int position) {
		return getFanAt(position);
	}
	
	public WeiboInfo getFanAt(int position){
		return fans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new FansViewHolder();
			convertView = inflater.inflate(R.layout.list_fans_item, null);
			viewHolder.headView = convertView.findViewById(R.id.fan_head_bt);
			viewHolder.honorBackgroundView = convertView.findViewById(R.id.fan_honor_bg);
			viewHolder.avatarView = (RoundedImageView)convertView.findViewById(R.id.fan_avatar);
			viewHolder.usernameView = (TextView)convertView.findViewById(R.id.fan_username);
			viewHolder.starsView = (TextView)convertView.findViewById(R.id.fan_stars);
			viewHolder.honorView = (TextView)convertView.findViewById(R.id.fan_hornor);
			viewHolder.attentionButton = (Button)convertView.findViewById(R.id.isAttention);
			viewHolder.friendButton = (Button)convertView.findViewById(R.id.isFriend);
			// Listeners are attached once per inflated row; the tags written on each bind identify
			// the row at click time.
			viewHolder.attentionButton.setOnClickListener(this);
			viewHolder.friendButton.setOnClickListener(this);
			viewHolder.headView.setOnClickListener(this);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FansViewHolder)convertView.getTag();
		}
		WeiboInfo fan = getFanAt(position);
		// Tags are set before the null check, so a row with a null entry still reports its
		// position when clicked.
		viewHolder.attentionButton.setTag(position);
		viewHolder.friendButton.setTag(position);
		viewHolder.headView.setTag(position);
		if(fan != null){
			// The default head replaces the recycled row's avatar before the new one is requested.
			viewHolder.avatarView.setImageResource(R.drawable.default_head);
			imageLoader.display(viewHolder.avatarView, fan.getAvatar(), listView);
			viewHolder.usernameView.setText(fan.getUserName());
			viewHolder.starsView.setText("LV"+fan.getStars());
			viewHolder.honorView.setText(fan.getHonor());
			int isFans = fan.getIsFans();
			// An isFans value of 0 shows only the attention button; a value of 1 shows only the
			// friend button.
			if(isFans == 0){
				viewHolder.attentionButton.setVisibility(View.VISIBLE);
				viewHolder.friendButton.setVisibility(View.GONE);
			} else if(isFans == 1){
				viewHolder.attentionButton.setVisibility(View.GONE);
				viewHolder.friendButton.setVisibility(View.VISIBLE);
			}
		}
		// A null fan entry keeps the row as bound above and skips the frame.
		if(fan == null){
			return convertView;
		}
		int stars = fan.getStars();
		// Clamping keeps stars in 1..12 so the frame index (stars - 1) / 4 is 0, 1 or 2. For
		// example, 7 gives 6 / 4 = 1 and the second frame, 0 becomes 1 and index 0, and 20 becomes
		// 12 and index 2.
		if(stars > 12){
			stars = 12;
		}
		if(stars <= 0){
			stars = 1;
		}
		// Gender 1 selects the male frames; any other value selects the female frames.
		if(fan.getGender() == 1){
			viewHolder.honorBackgroundView.setBackgroundResource(maleAvatarFrames[(stars-1)/4]);
		} else {
			viewHolder.honorBackgroundView.setBackgroundResource(femaleAvatarFrames[(stars-1)/4]);
		}
		return convertView;
	}
	
	private static class FansViewHolder{
		private View headView;
		private RoundedImageView avatarView;
		private TextView usernameView;
		private View honorBackgroundView;
		private TextView starsView;
		private TextView honorView;
		private Button attentionButton;
		private Button friendButton;
	}

	@Override
	public void onClick(View v) {
		int position;
		switch(v.getId()){
		case R.id.fan_head_bt:
			// Each case unboxes the Integer position set in getView; without a listener the click
			// is dropped.
			position = (Integer)v.getTag();
			if(listener != null){
				listener.onHeadClick(position);
			}
			break;
		case R.id.isAttention:
			position = (Integer)v.getTag();
			if(listener != null){
				listener.onAttentionClick(position);
			}
			break;
		case R.id.isFriend:
			position = (Integer)v.getTag();
			if(listener != null){
				listener.onFriendClick(position);
			}
			break;
		}
	}
	
	public void setFansActionListener(OnFansActionListener listener){
		this.listener = listener;
	}
	
	public interface OnFansActionListener{
		public void onHeadClick(int position);
		public void onAttentionClick(int position);
		public void onFriendClick(int position);
	}

}
