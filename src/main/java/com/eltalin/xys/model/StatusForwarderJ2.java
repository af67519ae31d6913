package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Relays a status result to the owning ShopApi's listener as onCollectionAdded.
 */
class StatusForwarderJ2 implements ResultCallback<StatusResult>
{
    final ShopApi owner;

    StatusForwarderJ2(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult statusResult)
    {
        owner.listener.onCollectionAdded(statusResult);
    }
}
