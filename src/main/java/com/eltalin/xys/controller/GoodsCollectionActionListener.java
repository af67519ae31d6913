/*
 * Handles actions on a saved goods row: deleting removes the goods from the collection through the
 * activity's repository by its goods id, while the primary and secondary actions do nothing.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.adapter.GoodsCollectionAdapter;
import com.eltalin.xys.model.entry.CollectionList;

class GoodsCollectionActionListener implements GoodsCollectionAdapter.GoodsCollectionActionListener {

	final MyGoodsCollectionActivity activity;

	GoodsCollectionActionListener(MyGoodsCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGoodsDelete(CollectionList.CollectionGoods goods) {
		activity.repository.removeCollection(goods.getGoodsId());
	}

	@Override
	public void onGoodsPrimaryAction(CollectionList.CollectionGoods goods) {
	}

	@Override
	public void onGoodsSecondaryAction(CollectionList.CollectionGoods goods) {
	}
}
