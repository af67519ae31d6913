package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.MyMallVipRankResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a mall VIP rank result unchanged to the owning ShopApi's listener through
 * onVipRank.
 */
class MyMallVipRankForwarder implements ResultCallback<MyMallVipRankResult>
{
    final ShopApi owner;

    MyMallVipRankForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(MyMallVipRankResult myMallVipRankResult)
    {
        owner.listener.onVipRank(myMallVipRankResult);
    }
}
