package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.CollocationResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a collocation result unchanged to the owning ShopApi's listener through
 * onCollocation.
 */
class CollocationForwarder implements ResultCallback<CollocationResult>
{
    final ShopApi owner;

    CollocationForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(CollocationResult collocationResult)
    {
        owner.listener.onCollocation(collocationResult);
    }
}
