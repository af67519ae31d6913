/*
 * Relays the GoodCommentResult decoded for ShopApi.goodsReview to onGoodComments on the listener
 * the owning ShopApi holds when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.newEntry.GoodCommentResult;

class GoodCommentCallback implements NetworkRequestManager.ResultCallback<GoodCommentResult> {
	final ShopApi api;

	GoodCommentCallback(ShopApi api) {
		this.api = api;
	}

	@Override
	public void onResult(GoodCommentResult app) {
		api.listener.onGoodComments(app); 
	}
}
