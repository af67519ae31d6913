package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.SearchResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Relays a search result to the owner's listener as onCatGoods, unlike the E variant.
 */
class CatGoodsForwarder implements ResultCallback<SearchResult>
{
    final ShopApi owner;

    CatGoodsForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    /**
     * Takes the same SearchResult as SearchGoodsForwarder. Only the listener method, onCatGoods,
     * differs between the two.
     */
    @Override
    public void onResult(SearchResult result)
    {
        owner.listener.onCatGoods(result);
    }
}
