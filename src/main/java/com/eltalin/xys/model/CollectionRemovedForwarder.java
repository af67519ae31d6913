package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Relays a status result to the owning ShopApi's listener as onCollectionRemoved.
 */
class CollectionRemovedForwarder implements ResultCallback<StatusResult>
{
    final ShopApi owner;

    CollectionRemovedForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    /**
     * Both this and CollectionAddedForwarder take StatusResult, so the method called is all that
     * tells add from remove.
     */
    @Override
    public void onResult(StatusResult statusResult)
    {
        owner.listener.onCollectionRemoved(statusResult);
    }
}
