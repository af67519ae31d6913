package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.HotSaleResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a hot sale result unchanged to the owner's listener via onHotSales.
 */
class HotSaleForwarder implements ResultCallback<HotSaleResult>
{
    final ShopApi owner;

    HotSaleForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(HotSaleResult hotSaleResult)
    {
        owner.listener.onHotSales(hotSaleResult);
    }
}
