package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.GoodsClassifyResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a goods classification result unchanged to the owning ShopApi's listener through
 * onGoodsClassify.
 */
class GoodsClassifyForwarder implements ResultCallback<GoodsClassifyResult>
{
    final ShopApi owner;

    GoodsClassifyForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(GoodsClassifyResult goodsClassifyResult)
    {
        owner.listener.onGoodsClassify(goodsClassifyResult);
    }
}
