/*
 * Renders VoicerListData entries as seiyu_list_temporary_item rows and turns taps on four areas of
 * each row into position-based callbacks. At inflation the adapter registers itself as the click
 * listener on the frame, detail, call and play areas. On every bind it tags those areas with the
 * current position as an Integer. onClick reads that tag and forwards it to the
 * OnSeiyuItemClickListener set through setListener. Each bind also fills the avatar, name, age
 * badge, labels, voice length, tariff and online text, and gives the blink image and play icon
 * string tags built from the position.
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
import com.eltalin.xys.model.entry.VoicerListData;

import java.util.List;

public class SeiyuListAdapter extends BaseAdapter implements OnClickListener {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private LayoutInflater inflater;
	private List<VoicerListData> data;
	/**
	 * Passed to the image loader alongside each avatar request.
	 */
	private ViewGroup parentView;
	/**
	 * Null until setListener is called; clicks before then are dropped.
	 */
	private OnSeiyuItemClickListener listener;

	public SeiyuListAdapter(Context context, List<VoicerListData> data, ListView parentV) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.parentView = parentV;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list yields an empty list rather than an exception.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		SeiyuListViewHolder viewHolder = null;
		if(v == null) {
			viewHolder = new SeiyuListViewHolder();
			v = inflater.inflate(R.layout.seiyu_list_temporary_item, null);
			viewHolder.voiceLength = (TextView) v.findViewById(R.id.voice_long);
			viewHolder.blinkAnim = (ImageView) v.findViewById(R.id.blink_temp_anim);
			viewHolder.frameLayout = v.findViewById(R.id.seiyu_temp_framelayout);
			viewHolder.detailLayout = v.findViewById(R.id.seiyu_temp_detail_layout);
			viewHolder.callLayout = v.findViewById(R.id.seiyu_call_layout);
			viewHolder.playLayout = v.findViewById(R.id.voice_play_layout);
			viewHolder.playIcon = (ImageView)v.findViewById(R.id.voice_play_icon);
			viewHolder.stateChange = (ImageView) v.findViewById(R.id.seiyu_temp_state_change);
			viewHolder.avatar = (ImageView) v.findViewById(R.id.seiyu_temp_avatar);
			viewHolder.name = (TextView) v.findViewById(R.id.seiyu_temp_name);
			viewHolder.age = (TextView) v.findViewById(R.id.seiyu_temp_age);
			viewHolder.famousLabel = v.findViewById(R.id.famous_seiyu_temp_label);
			viewHolder.newUserLabel = v.findViewById(R.id.seiyu_temp_new_user);
			viewHolder.onlineTime = (TextView) v.findViewById(R.id.seiyu_temp_online_time);
			viewHolder.tariff = (TextView) v.findViewById(R.id.seiyu_temp_u_tariff);
			
			// The adapter handles these clicks itself; one registration per inflated row is enough
			// because only the tags change on rebind.
			viewHolder.frameLayout.setOnClickListener(this);
			viewHolder.detailLayout.setOnClickListener(this);
			viewHolder.callLayout.setOnClickListener(this);
			viewHolder.playLayout.setOnClickListener(this);
			v.setTag(viewHolder);
		} else {
			viewHolder = (SeiyuListViewHolder) v.getTag();
		}
		// Tags are reset on every bind, not only at inflation, because a recycled row may now show
		// a different position; for example, position 3 gives "blinkAnim_3" and "blinkIcon_3".
		viewHolder.blinkAnim.setTag("blinkAnim_" + i);
		viewHolder.playIcon.setTag("blinkIcon_" + i);
		// onClick casts this tag back to Integer, so it has to stay an Integer and not a string.
		viewHolder.frameLayout.setTag(Integer.valueOf(i));
		viewHolder.detailLayout.setTag(Integer.valueOf(i));
		viewHolder.callLayout.setTag(Integer.valueOf(i));
		viewHolder.playLayout.setTag(Integer.valueOf(i));
		VoicerListData data = this.data.get(i);
		// The placeholder is set before the load request, so a recycled row does not keep the
		// previous avatar.
		viewHolder.avatar.setImageResource(R.drawable.default_voice_head);
		imageLoader.display(viewHolder.avatar, data.getAvatar(), parentView);
		viewHolder.name.setText(data.getUsername());
		// An age of -1 is shown as "0".
		if (data.getAge() == -1) {
			viewHolder.age.setText("0");
		} else {
			viewHolder.age.setText(String.valueOf(data.getAge()));
		}
		// Gender 1 picks the man badge background; any other value gets the other badge.
		if (data.getGender() == 1) {
			viewHolder.age.setBackgroundResource(R.drawable.making_a_list_gender_man2_1);
		} else {
			viewHolder.age.setBackgroundResource(R.drawable.making_a_list_gender2_1);
		}
		if (data.getGoodseiyuu() == 1) {
			viewHolder.famousLabel.setVisibility(View.VISIBLE);
		} else {
			viewHolder.famousLabel.setVisibility(View.GONE);
		}
		// Seconds followed by two apostrophes; for example, 15 shows "15''".
		viewHolder.voiceLength.setText(new StringBuilder().append(data.getVoiceSeconds()).append("''").toString());
		
		if (data.getNewUser() == 1) {
			viewHolder.newUserLabel.setVisibility(View.VISIBLE);
		} else {
			viewHolder.newUserLabel.setVisibility(View.GONE);
		}
		// For example, a tariff of 10 shows "10U币/分钟".
		viewHolder.tariff.setText(new StringBuilder().append(data.getVoiceTariff()).append("U币/分钟").toString());
		viewHolder.onlineTime.setText(data.getIsOnline());
		
		return v;
	}
	
	/**
	 * Holds the row's views so findViewById runs only when a row is inflated.
	 */
	static class SeiyuListViewHolder {
		private TextView voiceLength;
		private ImageView blinkAnim;
		private View frameLayout;
		private View detailLayout;
		private View callLayout;
		private View playLayout;
		private ImageView playIcon;
		private ImageView stateChange;
		private ImageView avatar;
		private TextView name;
		private TextView age;
		private View famousLabel;
		private View newUserLabel;
		private TextView onlineTime;
		private TextView tariff;
	}
	
	/**
	 * Each callback receives the list position, not an item id.
	 */
	public interface OnSeiyuItemClickListener {
		public void onAvatarClick(int i);
		public void onFrameClick(int i);
		public void onDetailClick(int i);
		public void onCallClick(int i);
		public void onPlayClick(int i);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; a view whose id has no case is ignored.
		int v_id = v.getId();
		switch(v_id) {
		case R.id.seiyu_temp_framelayout:
			if (listener != null) {
				listener.onFrameClick((Integer)v.getTag());
			}
			break;
		case R.id.seiyu_temp_detail_layout:
			if (listener != null) {
				listener.onDetailClick((Integer)v.getTag());
			}
			break;
		case R.id.seiyu_call_layout:
			if (listener != null) {
				listener.onCallClick((Integer)v.getTag());
			}
			break;
		case R.id.voice_play_layout:
			if (listener != null) {
				listener.onPlayClick((Integer)v.getTag());
			}
			break;
		}
	}
	
	/**
	 * Replaces any previous listener; passing null turns the callbacks off.
	 */
	public void setListener(OnSeiyuItemClickListener l) {
		listener = l;
	}

}
