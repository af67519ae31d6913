package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.CollectionList;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a collection list unchanged to the owning ShopApi's listener through
 * onCollections.
 */
class CollectionListForwarder implements ResultCallback<CollectionList>
{
    final ShopApi owner;

    CollectionListForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(CollectionList collectionList)
    {
        owner.listener.onCollections(collectionList);
    }
}
