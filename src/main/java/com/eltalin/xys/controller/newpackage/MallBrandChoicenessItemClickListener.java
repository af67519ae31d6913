/*
 * Opens the goods screen for a tapped brand, passing the brand's id and name to
 * MallBrandGoodActivity.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.newEntry.BrandListResult;

class MallBrandChoicenessItemClickListener implements AdapterView.OnItemClickListener {
	final MallBrandChoicenessActivity	activity;

	MallBrandChoicenessItemClickListener(MallBrandChoicenessActivity mallBrandChoicenessActivity) {
		this.activity = mallBrandChoicenessActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored; other positions are offset by three to index brandList, so
		// position 3 maps to the first brand.
		if (position != 0) {
			BrandListResult.BrandDetail brand = activity.brandList.get(position - 3);
			if (brand != null) {
				MallBrandGoodActivity.start(activity, brand.getBrandId(), brand.getBrandName());
			}
		}

	}

}
