/*
 * Relays the ShoppingGoodsResult decoded for ShopApi.quickBuy, sent with an address, to
 * onShoppingGoods, the listener method QuickBuyCallback also feeds.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.ShoppingGoodsResult;

class ShoppingGoodsCallback implements NetworkRequestManager.ResultCallback<ShoppingGoodsResult> {
	final ShopApi api;

	ShoppingGoodsCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(ShoppingGoodsResult app) {
		api.listener.onShoppingGoods(app); 
	}
}
