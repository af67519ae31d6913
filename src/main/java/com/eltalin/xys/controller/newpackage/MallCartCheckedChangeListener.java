/*
 * Passes a checked change on to the select-all box and to every cart item through the adapter,
 * then works out the total again and shows it.
 */
package com.eltalin.xys.controller.newpackage;

import android.widget.CompoundButton;

class MallCartCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final MallCartActivity activity;

	MallCartCheckedChangeListener(MallCartActivity mallCartActivity) {
		this.activity=mallCartActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 程序同步全选状态时不处理
		if (!activity.checkedAll) {
			activity.selectAllBox.setChecked(isChecked);
			activity.cartAdapter.setAllSelected(isChecked);
			// The float is joined to the ¥ sign as text, so a total of 12.5f shows as "¥12.5".
			float total = activity.computeTotal();
			activity.totalText.setText("¥" + total);
		}

	}

}
