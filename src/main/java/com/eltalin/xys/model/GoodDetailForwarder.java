package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.GoodDetailResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a good detail result unchanged to the owning ShopApi's listener through
 * onGoodDetail.
 */
class GoodDetailForwarder implements ResultCallback<GoodDetailResult>
{
    final ShopApi owner;

    GoodDetailForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(GoodDetailResult goodDetailResult)
    {
        owner.listener.onGoodDetail(goodDetailResult);
    }
}
