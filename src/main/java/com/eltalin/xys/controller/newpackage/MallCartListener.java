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
		// The deleted item is queued on the activity before the delete request is sent.
		activity.pendingRemovals.add(child);
		activity.apiRequest.cart_delete_cartOperate(child.getItemId());

	}

	@Override
	public void onGoodsEdited(CartListResult.CartGoods child) {
		// Sends the item's edited quantity together with its item id.
		activity.apiRequest.cart_cartOperate(child.getNum(), child.getItemId());

	}

	@Override
	public void onAllSelectChanged(boolean isAllSelected) {
		// checkedAll is set around setChecked so MallCartCheckedChangeListener ignores this
		// change and does not push the state back to every item.
		activity.checkedAll = true;
		activity.selectAllBox.setChecked(isAllSelected);
		activity.checkedAll = false;

	}

	@Override
	public void onDataChanged() {
		// Recalculates the total on every data change and shows it with a ¥ prefix, for example
		// 12.5 becomes "¥12.5".
		float total = activity.computeTotal();
		activity.totalText.setText("¥" + total);

	}

}
