package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.BuyLimitResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a buy limit result unchanged to the owner's listener via onFlashSale.
 */
class BuyLimitForwarder implements ResultCallback<BuyLimitResult>
{
    final ShopApi owner;

    BuyLimitForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(BuyLimitResult buyLimitResult)
    {
        owner.listener.onFlashSale(buyLimitResult);
    }
}
