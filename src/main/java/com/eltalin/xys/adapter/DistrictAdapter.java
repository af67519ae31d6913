/*
 * Shows a list of districts by region name, using the same row layout and name view id as the city
 * list. Rows are reused through a one-field view holder kept in the view tag. getItem returns the
 * District, and item ids are the positions.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.entry.District;

import java.util.List;

public class DistrictAdapter extends BaseAdapter {
	
	private List<District> districts;
	private LayoutInflater inflater;
	
	public DistrictAdapter(Context context, List<District> districts){
		inflater = LayoutInflater.from(context);
		this.districts = districts;
	}

	@Override
	public int getCount() {
		return districts.size();
	}

	@Override
	public Object getItem(int position) {
		return districts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DistrictViewHolder viewHolder;
		// Only a fresh row looks up the name view; recycled rows take the holder back from the
		// tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_choose_provice_city_area_item, null);
			viewHolder = new DistrictViewHolder();
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.province_item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DistrictViewHolder) convertView.getTag();
		}
		District district = districts.get(position);
		// The name is written on every bind, so a recycled row always shows the district at its
		// current position.
		viewHolder.nameView.setText(district.getRegion_name());
		return convertView;
	}
	
	private static class DistrictViewHolder{
		private TextView nameView;
	}

}
