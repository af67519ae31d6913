package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.GoodOrderListResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards an order list result unchanged to the owning ShopApi's listener through
 * onOrderList.
 */
class GoodOrderListForwarder implements ResultCallback<GoodOrderListResult>
{
    final ShopApi owner;

    GoodOrderListForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(GoodOrderListResult goodOrderListResult)
    {
        owner.listener.onOrderList(goodOrderListResult);
    }
}
