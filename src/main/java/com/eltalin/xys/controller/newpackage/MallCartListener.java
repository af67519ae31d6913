package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.adapter.CartListAdapter;
import com.eltalin.xys.model.entry.CartListResult;

class MallCartListener implements CartListAdapter.CartChangeListener {
	
	final MallCartActivity	activity;

	MallCartListener(MallCartActivity mallCartActivity) {
		this.activity=mallCartActivity;
	}
	
	@Override
	public void onGoodsDelete(CartListResult.CartGoods child) {
		// The deleted item is kept on the activity before the delete request is sent.
		activity.selectedGoods = child;
		activity.cartModel.deleteGoods(child.getItemId());

	}

	@Override
	public void onGoodsEdited(CartListResult.CartGoods child) {
		// Sends the item's edited quantity together with its item id.
		activity.cartModel.updateNum(child.getNum(), child.getItemId());

	}

	@Override
	public void onAllSelectChanged(boolean isAllSelected) {
		// suppressListener is set around setChecked so MallCartCheckedChangeListener ignores this
		// change and does not push the state back to every item.
		activity.suppressListener = true;
		activity.selectAllCheckBox.setChecked(isAllSelected);
		activity.suppressListener = false;

	}

	@Override
	public void onDataChanged() {
		// Recalculates the total on every data change and shows it with a ¥ prefix, for example
		// 12.5 becomes "¥12.5".
		float total = activity.calculateTotal();
		activity.totalText.setText("¥" + total);

	}

}
