package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.LogisticsInformationResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a logistics information result unchanged to the owning ShopApi's listener through
 * onLogistics.
 */
class LogisticsForwarder implements ResultCallback<LogisticsInformationResult>
{
    final ShopApi owner;

    LogisticsForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(LogisticsInformationResult logisticsInformationResult)
    {
        owner.listener.onLogistics(logisticsInformationResult);
    }
}
