/*
 * Relays the ShoppingGoodsResult decoded for ShopApi.quickBuy_shippingFee to onShoppingGoods, the
 * same listener method ShoppingGoodsCallback feeds for quickBuy.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.ShoppingGoodsResult;

class QuickBuyCallback implements NetworkRequestManager.ResultCallback<ShoppingGoodsResult> {
	final ShopApi api;

	QuickBuyCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(ShoppingGoodsResult app) {
		api.listener.onShoppingGoods(app); 
	}
}
