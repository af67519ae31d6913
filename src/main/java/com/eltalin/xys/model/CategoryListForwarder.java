package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.CategoryListResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Forwards a category list result unchanged to the owning ShopApi's listener through
 * onCategoryList.
 */
class CategoryListForwarder implements ResultCallback<CategoryListResult>
{
    final ShopApi owner;

    CategoryListForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(CategoryListResult categoryListResult)
    {
        owner.listener.onCategoryList(categoryListResult);
    }
}
