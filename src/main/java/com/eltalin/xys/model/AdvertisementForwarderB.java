package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.AdvertisementResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Delivers an advertisement result to the owner's listener as an update; AdvertisementForwarderA
 * reports the initial load.
 */
class AdvertisementForwarderB implements ResultCallback<AdvertisementResult>
{
    final ShopApi owner;

    AdvertisementForwarderB(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(AdvertisementResult advertisementResult)
    {
        owner.listener.onAdvertisementByType(advertisementResult);
    }
}
