/*
 * Shows a list of province names, one text row each, reusing each row's view through a holder in
 * its tag.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.entry.Province;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Province> provinces;

	public ProvinceAdapter(Context context, List<Province> provinces) {
		inflater = LayoutInflater.from(context);
		this.provinces = provinces;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the adapter can be built before the data arrives.
		return provinces == null ? 0 : provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder holder;
		if (convertView == null) {
			// The row layout is inflated only when there is no view to reuse, and its name view is
			// then stored in the holder for later binds.
			convertView = inflater.inflate(R.layout.list_choose_provice_city_area_item, null);
			holder = new ProvinceViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.province_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ProvinceViewHolder) convertView.getTag();
		}
		Province province = provinces.get(position);
		// Each bind overwrites the name, since a recycled row still shows its previous province.
		holder.name.setText(province.getRegion_name());
		return convertView;
	}

	private static class ProvinceViewHolder {
		private TextView name;
	}
}
