package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.newEntry.BrandDetailResult;

class MallBrandSaleItemClickListener implements AdapterView.OnItemClickListener {
	final MallBrandSaleActivity	activity;

	MallBrandSaleItemClickListener(MallBrandSaleActivity mallBrandSaleActivity) {
		this.activity = mallBrandSaleActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes brandDataList directly. A null entry is skipped, so no details
		// screen opens.
		BrandDetailResult.BrandData good = (BrandDetailResult.BrandData) activity.brandDataList.get(position);
		if (good != null) {
			MallGoodDetailsActivity.start(activity, good.getGoodsId());
		}

	}

}
