package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Relays a status result to the owning ShopApi's listener as onCollectionAdded.
 */
class CollectionAddedForwarder implements ResultCallback<StatusResult>
{
    final ShopApi owner;

    CollectionAddedForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    /**
     * There is no null check. A null owner.listener at arrival throws NullPointerException inside
     * the network callback.
     */
    @Override
    public void onResult(StatusResult statusResult)
    {
        owner.listener.onCollectionAdded(statusResult);
    }
}
