/*
 * Shows logistics tracking entries as a vertical timeline of text and time rows, each with a line
 * view and a circle marker. Rows are recycled through a ViewHolder stored in the tag. The first
 * row is styled as the current step with a distinct line background and circle drawable, and later
 * rows use a gray circle.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.LogisticsInformationResult;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<LogisticsInformationResult.LogisticsInformation> items;
	
	public LogisticsAdapter(Context context, List<LogisticsInformationResult.LogisticsInformation> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}


	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.logistics_info_define_layout, null);
			holder.contentText = (TextView) convertView.findViewById(R.id.logistics_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.logistics_time);
			holder.headLine = convertView.findViewById(R.id.head_viewline);
			holder.circleImage = (ImageView) convertView.findViewById(R.id.logistic_circle_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The entry is read without a null check, so a null element throws NullPointerException.
		LogisticsInformationResult.LogisticsInformation data = items.get(position);
		holder.contentText.setText(data.getContext());
		holder.timeText.setText(data.getTime());
		// Position 0 is the top of the timeline and gets the highlighted line colour and circle;
		// every other position gets the gray circle and a visible line.
		if(position==0){
			holder.headLine.setBackgroundResource(R.color.color_global_8);
			holder.circleImage.setImageResource(R.drawable.logistics_circle_shape);
		}else{
			// Recycled rows may have been styled for position 0, so the line visibility and circle
			// are set on each bind rather than once.
			holder.headLine.setVisibility(View.VISIBLE);
			holder.circleImage.setImageResource(R.drawable.logistic_circle_gray_shape);
		}

		return convertView;
	}
	
	/**
	 * A non-static inner class, so each holder keeps a reference to the adapter that created it.
	 */
	class ViewHolder {
		private TextView contentText;
		private TextView timeText;
		private View headLine;
		private ImageView circleImage;
	}

}
