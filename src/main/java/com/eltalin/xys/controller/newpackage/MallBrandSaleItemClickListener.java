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
		// The header row takes the first two positions of the two-column grid. A null entry is
		// skipped, so no details screen opens.
		BrandDetailResult.BrandData good = activity.brandDataList.get(position - 2);
		if (good != null) {
			MallGoodDetailsActivity.start(activity, good.getGoodsId());
		}

	}

}
