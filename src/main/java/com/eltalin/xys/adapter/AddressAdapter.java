/*
 * Lists shipping addresses for a chooser, one row per AddressQuery. Each row shows the consignee,
 * phone, a province-city-district line, the detail address and a check box. Rows are inflated from
 * list_choose_address_item once and then reused through a view holder kept in the row's tag. The
 * check box marks the entry whose address id equals selectedAddressId, and getView is the only
 * place that reads that field.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.District;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.model.entry.AddressQueryResult.AddressQuery;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	
	private List<AddressQuery> addresses;
	private LayoutInflater inflater;
	/**
	 * Address id whose row shows a checked box; compared with getAddress_id on every bind.
	 */
	private int selectedAddressId;
	
	public AddressAdapter(Context context, List<AddressQuery> addresses, int selectedAddressId){
		this.addresses = addresses;
		this.selectedAddressId = selectedAddressId;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return getAddressAt(position);
	}
	
	public AddressQuery getAddressAt(int position){
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder viewHolder;
		// A new row inflates the layout and caches its five child views in a holder; a recycled
		// row gets that holder back from its tag and skips the findViewById lookups.
		if(convertView == null){
			viewHolder = new AddressViewHolder();
			convertView = inflater.inflate(R.layout.list_choose_address_item, null);
			viewHolder.consigneeView = (TextView)convertView.findViewById(R.id.confirm_address_name);
			viewHolder.telView = (TextView)convertView.findViewById(R.id.confirm_address_phone);
			viewHolder.fullAddressView = (TextView)convertView.findViewById(R.id.confirm_address_address);
			viewHolder.detailView = (TextView)convertView.findViewById(R.id.confirm_address_detail);
			viewHolder.defaultCheckBox = (CheckBox)convertView.findViewById(R.id.confirm_address_box);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AddressViewHolder)convertView.getTag();
		}
		AddressQuery address = addresses.get(position);
		if(address != null) {
			viewHolder.consigneeView.setText(address.getConsignee());
			viewHolder.telView.setText(address.getTel());
			viewHolder.detailView.setText(address.getAddress());
			Province province = address.getProvince();
			City city = address.getCity();
			District district = address.getDistrict();
			// The region line is built only when all three parts are present, joined with single
			// spaces, so province A, city B and district C give "A B C".
			if(province != null && city != null && district != null) {
				String fullAddress = new StringBuilder(String.valueOf(province.getRegion_name()))
				.append(" ").append(city.getRegion_name()).append(" ").append(district.getRegion_name()).toString();
				viewHolder.fullAddressView.setText(fullAddress);
			}
			// Both branches set the box, so a recycled row never keeps the previous row's check
			// state.
			if(address.getAddress_id() == selectedAddressId) {
				viewHolder.defaultCheckBox.setChecked(true);
			} else {
				viewHolder.defaultCheckBox.setChecked(false);
			}
		}
		return convertView;
	}
	
	
	
	private static class AddressViewHolder{
		private TextView consigneeView;
		private TextView telView;
		private TextView fullAddressView;
		private TextView detailView;
		private CheckBox defaultCheckBox;
	}

	/**
	 * Only rows bound after this call use the new id; rows already drawn change when the list
	 * binds them again.
	 */
	public void setSelectedAddressId(int selectedAddressId) {
		this.selectedAddressId = selectedAddressId;
	}

}
