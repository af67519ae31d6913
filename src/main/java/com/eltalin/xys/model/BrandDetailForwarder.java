package com.eltalin.xys.model;

import com.eltalin.xys.model.newEntry.BrandDetailResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a brand detail result unchanged to the owning ShopApi's listener via
 * onBrandDetail.
 */
class BrandDetailForwarder implements ResultCallback<BrandDetailResult>
{
    final ShopApi owner;

    BrandDetailForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(BrandDetailResult brandDetailResult)
    {
        owner.listener.onBrandDetail(brandDetailResult);
    }
}
