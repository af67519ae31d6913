package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.model.entry.AddressQueryResult;

/**
 * Picks an address from the list. The first row is not an address, so positions are shifted by
 * one.
 */
class ChooseAddressItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ChooseAddressActivity activity;
	
	ChooseAddressItemClickListener(ChooseAddressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
		//第一项不对应地址数据
		if(p > 0){
			AddressQueryResult.AddressQuery data = activity.addressList.get(p-1);
			if(data != null){
				activity.fillFromAddress(data);
				// A non-default address is made the default on the server. An already-default one
				// sends MSG_ADDRESS_SAVED to the activity's handler instead.
				if(data.getDefault1() != 1){
					activity.addressPresenter.setAddress(data.getAddress_id(), UserConfig.getInstance().getUserId());
				}else{
					activity.handler.sendEmptyMessage(ChooseAddressActivity.MSG_ADDRESS_SAVED);
				}
			}
		}
	}

}
