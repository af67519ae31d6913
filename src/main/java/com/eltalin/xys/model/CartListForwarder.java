package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.CartListResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a cart list result unchanged to the owner's listener via onCartList.
 */
class CartListForwarder implements ResultCallback<CartListResult>
{
    final ShopApi owner;

    CartListForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(CartListResult cartListResult)
    {
        owner.listener.onCartList(cartListResult);
    }
}
