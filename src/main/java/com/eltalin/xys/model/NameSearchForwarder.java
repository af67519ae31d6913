package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.SearchKeyWordResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Passes a search keyword result to the owner's listener; same target as ProductNameSearchForwarder,
 * so callers cannot tell them apart.
 */
class NameSearchForwarder implements ResultCallback<SearchKeyWordResult>
{
    final ShopApi owner;

    NameSearchForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    /**
     * owner is fixed at construction. The listener is read per result and not checked for null.
     */
    @Override
    public void onResult(SearchKeyWordResult searchKeyWordResult)
    {
        owner.listener.onSearchKeyWords(searchKeyWordResult);
    }
}
