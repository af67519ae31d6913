/*
 * Passes a banner result unchanged to the owning ShopApi listener's onCircleBanners, using the
 * same CircleBannerResult type as the forum banner request.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.CircleBannerResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

class ShopBannerForwarder implements ResultCallback<CircleBannerResult>
{
    final ShopApi owner;

    ShopBannerForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(CircleBannerResult circleBannerResult)
    {
        owner.listener.onCircleBanners(circleBannerResult);
    }
}
