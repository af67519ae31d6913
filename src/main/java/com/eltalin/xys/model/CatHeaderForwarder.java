package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.CatHeaderResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a category header result unchanged to the owning ShopApi's listener through
 * onCatHeader.
 */
class CatHeaderForwarder implements ResultCallback<CatHeaderResult>
{
    final ShopApi owner;

    CatHeaderForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(CatHeaderResult catHeaderResult)
    {
        owner.listener.onCatHeader(catHeaderResult);
    }
}
