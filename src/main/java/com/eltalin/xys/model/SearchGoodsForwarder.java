package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.SearchResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Relays a search result to the owner's listener as onSearchGoods, separate from the C
 * variant.
 */
class SearchGoodsForwarder implements ResultCallback<SearchResult>
{
    final ShopApi owner;

    SearchGoodsForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    /**
     * Shares SearchResult with CatGoodsForwarder. The listener method, onSearchGoods, is the only
     * difference between them.
     */
    @Override
    public void onResult(SearchResult result)
    {
        owner.listener.onSearchGoods(result);
    }
}
