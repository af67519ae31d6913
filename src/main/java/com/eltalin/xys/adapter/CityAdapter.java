/*
 * Shows a list of cities by region name, one list_choose_provice_city_area_item row each. Rows are
 * reused through a one-field view holder stored in the view tag. getItem returns the City itself,
 * and item ids are the positions.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.entry.City;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	
	private List<City> cities;
	private LayoutInflater inflater;
	
	public CityAdapter(Context context, List<City> cities){
		inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder viewHolder;
		// Only a fresh row looks up the name view; recycled rows take the holder from the tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_choose_provice_city_area_item, null);
			viewHolder = new CityViewHolder();
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.province_item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityViewHolder) convertView.getTag();
		}
		City city = cities.get(position);
		// The name is written on every bind, so a recycled row always shows the city at its
		// current position.
		viewHolder.nameView.setText(city.getRegion_name());
		return convertView;
	}
	
	private static class CityViewHolder{
		private TextView nameView;
	}
}
