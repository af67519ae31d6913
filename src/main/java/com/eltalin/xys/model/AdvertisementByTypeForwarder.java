package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.AdvertisementResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Delivers an advertisement result to the owner's listener as an update; AdvertisementListForwarder
 * reports the initial load.
 */
class AdvertisementByTypeForwarder implements ResultCallback<AdvertisementResult>
{
    final ShopApi owner;

    AdvertisementByTypeForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    /**
     * Takes the same result type as AdvertisementListForwarder. Only the listener method called,
     * onAdvertisementByType, tells the two apart. owner.listener is read unchecked on arrival.
     */
    @Override
    public void onResult(AdvertisementResult advertisementResult)
    {
        owner.listener.onAdvertisementByType(advertisementResult);
    }
}
