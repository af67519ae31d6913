/*
 * Shows notification messages in a list. Each row shows the note rendered from HTML with clickable
 * links, the message type, and a date built from the seconds timestamp in dateline. Rows are
 * recycled through a tag-stored holder.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.NotificationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 消息中心适配器
 * 
 */
public class MessageCenterAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The empty list set here is replaced by the constructor argument.
	 */
	private List<NotificationInfo> messages = new ArrayList<NotificationInfo>();

	public MessageCenterAdapter(Context context, List<NotificationInfo> messages_) {
		inflater = LayoutInflater.from(context);
		messages = messages_;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	public NotificationInfo getMessage(int position) {
		return messages.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}
	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Suppresses the warning for the single-argument Html.fromHtml call below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MessageViewHolder();
			convertView = inflater.inflate(
					R.layout.list_msg_center_item, null);
			viewHolder.descript = (TextView) convertView.findViewById(R.id.msg_center_item_descript);
			viewHolder.date = (TextView) convertView.findViewById(R.id.msg_center_item_date);
			viewHolder.type = (TextView) convertView.findViewById(R.id.msg_center_item_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}

		NotificationInfo current = messages.get(position);
		if(current!=null){
			viewHolder.descript.setText(Html.fromHtml(current.getNote()));
			// Needed so that links inside the rendered HTML respond to taps.
			viewHolder.descript.setMovementMethod(LinkMovementMethod.getInstance());
			viewHolder.type.setText(current.getType());
			// Going through String.valueOf accepts any dateline whose text is a whole number, such
			// as 1500000000 seconds, which becomes 1500000000000 milliseconds. Non-numeric text
			// throws NumberFormatException.
			long time = Long.parseLong(String.valueOf(current.getDateline())) * 1000L;
			// Formats only the day part, in the device's default time zone.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String d = formatter.format(new Date(time));
			viewHolder.date.setText(d);
		}
		return convertView;
	}

	private static class MessageViewHolder {
		private WebView webView;
		private TextView descript;//消息内容描述
		private TextView date;//消息时间
		private TextView type;//消息类型
	}
}
