/*
 * Shows contacts from a VoicerListData list as item_voicer_contact rows with avatar, name, age
 * badge, unread count and a preview of the latest chat message. The count and preview are read
 * through IMMessageDao for each row's uid. A tap on the head area reports the contact's uid, not
 * its position, to an OnHeadClickListener; the uid is stored as the head area's tag on every bind.
 * formatTime turns the gap between a message's send time and the server time from SystemConfig
 * into a relative label.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.data.IMMessageDao;
import com.eltalin.xys.entry.IMMessage;
import com.eltalin.xys.model.entry.VoicerListData;
import com.eltalin.xys.view.RoundedCornerImage;

import java.util.List;

public class VoicerContactAdapter extends BaseAdapter implements OnClickListener {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private LayoutInflater inflater;
	private List<VoicerListData> data;
	private ViewGroup parentView;
	/**
	 * Null until setListener is called; head taps are ignored before then.
	 */
	private OnHeadClickListener listener;

	public VoicerContactAdapter(Context context, List<VoicerListData> data, ListView parentV) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.parentView = parentV;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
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
		VoicerContactViewHolder viewHolder = null;
		if(v == null) {
			viewHolder = new VoicerContactViewHolder();
			v = inflater.inflate(R.layout.item_voicer_contact, null);
			viewHolder.headArea = v.findViewById(R.id.voicer_contact_head_area);
			viewHolder.headImage = (RoundedCornerImage)v.findViewById(R.id.voicer_contact_head_image);
			viewHolder.name = (TextView)v.findViewById(R.id.voicer_contact_name);
			viewHolder.age = (TextView)v.findViewById(R.id.voicer_contact_age);
			viewHolder.time = (TextView)v.findViewById(R.id.voicer_contact_time);
			viewHolder.content = (TextView)v.findViewById(R.id.voicer_contact_content);
			// Registered once per inflated row; only the tag changes on rebind.
			viewHolder.headArea.setOnClickListener(this);
			viewHolder.msgCount = (TextView)v.findViewById(R.id.voicer_contact_msg_count);
			v.setTag(viewHolder);
		} else {
			viewHolder = (VoicerContactViewHolder)v.getTag();
		}
		VoicerListData data = this.data.get(i);
		// The tag is the uid, so onHeadClick receives an id rather than a list position.
		viewHolder.headArea.setTag(Integer.valueOf(data.getUid()));
		viewHolder.headImage.setImageResource(R.drawable.default_voice_head);
		imageLoader.display(viewHolder.headImage, data.getAvatar(), parentView);
		viewHolder.name.setText(data.getUsername());
		if (data.getAge() == -1) {
			viewHolder.age.setText("0");
		} else {
			viewHolder.age.setText(String.valueOf(data.getAge()));
		}
		if (data.getGender() == 1) {
			viewHolder.age.setBackgroundResource(R.drawable.making_a_list_gender_man2_1);
		} else {
			viewHolder.age.setBackgroundResource(R.drawable.making_a_list_gender2_1);
		}
		int unreadCount = 0;
		// Unread messages are counted only when news equals 1; otherwise the badge is hidden
		// without a query.
		if(data.getNews() == 1) {
			unreadCount = IMMessageDao.getInstance().countUnreadByOtherUid(data.getUid());
		}
		// A count of zero hides the badge, which also clears a badge left on a recycled row.
		if(unreadCount == 0) {
			viewHolder.msgCount.setVisibility(View.GONE);
		} else {
			viewHolder.msgCount.setVisibility(View.VISIBLE);
			viewHolder.msgCount.setText(String.valueOf(unreadCount));
		}
		// Queried on each bind of the row.
		IMMessage message = IMMessageDao.getInstance().findLatestByOtherUid(data.getUid());
		if(message != null) {
			String type = message.getMsgType();
			CallManager.getInstance();
			// message type "3" is shown as an image
			String content = (type.equals("3") ? "图片" : message.getContent());
			// Brackets are added unless the text already starts with "["; for example, "图片"
			// becomes "[图片]".
			if(!content.startsWith("[")) {
				content = "[" + content + "]";
			}
			viewHolder.time.setText(formatTime(message.getSendTime()));
			viewHolder.content.setText(content);
		} else {
			// With no message, the time field shows "没有聊天记录" and the preview is cleared, so a
			// recycled row does not keep old text.
			viewHolder.time.setText("没有聊天记录");
			viewHolder.content.setText("");
		}
		
		return v;
	}
	
	/**
	 * Takes a send time in milliseconds and works from its absolute distance to the server time,
	 * choosing the largest nonzero unit. More than 5 days always gives "5天前". For example, a gap
	 * of 7,384,000 ms is 7384 s: day 0, hour 2, min 3, sec 4, so the result is "2小时前".
	 */
	public String formatTime(long msgTime) {
		String result = "";
		long delta_msec = Math.abs(SystemConfig.getInstance().getServerTime() - msgTime);
		// Milliseconds become whole seconds, truncating the remainder.
		int time = (int) (delta_msec / 1000);
		int day = time / 86400;
		// Hour, minute and second are each the remainder within the next larger unit.
		int hour = time % 86400 / 3600;
		int min = time % 3600 / 60;
		int sec = time % 60;
		
		if(day > 5) {
			result = "5天前";
		} else {
			if(day > 0) {
				result = String.valueOf(day) + "天前";
			} else {
				if(hour > 0) {
					result = String.valueOf(hour) + "小时前";
				} else {
					if(min > 0) {
						result = String.valueOf(min) + "分钟前";
					} else {
						// Under 5 seconds, for example 3, shows "刚刚"; 5 to 59 seconds show the
						// count, for example "12秒前".
						if(sec < 5) {
							result = "刚刚";
						} else {
							result = String.valueOf(sec) + "秒前";
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.voicer_contact_head_area:
			// This cast relies on the Integer tag set in getView.
			int uid = (Integer)v.getTag();
			if(listener != null) {
				listener.onHeadClick(uid);
			}
			break;
		}
	}
	
	public void setListener(OnHeadClickListener l) {
		listener = l;
	}
	public interface OnHeadClickListener {
		public void onHeadClick(int uid);
	}
	
	private static class VoicerContactViewHolder {
		View headArea;
		RoundedCornerImage headImage;
		TextView name;
		TextView age;
		TextView time;
		TextView content;
		TextView msgCount;
	}

}
