package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.AdvertisementResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Delivers an advertisement result to the owner's listener as an initial load;
 * AdvertisementByTypeForwarder reports an update instead.
 */
class AdvertisementListForwarder implements ResultCallback<AdvertisementResult>
{
    final ShopApi owner;

    AdvertisementListForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    /**
     * owner.listener is read when the result arrives, not when this is built, so a listener set or
     * replaced later still receives it.
     */
    @Override
    public void onResult(AdvertisementResult advertisementResult)
    {
        owner.listener.onAdvertisements(advertisementResult);
    }
}
