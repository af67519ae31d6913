package com.eltalin.xys.model;

import com.eltalin.xys.model.newEntry.SubjectGoodResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Passes a subject-good result straight to the owner's listener; behaves exactly like
 * TopicGoodsForwarder.
 */
class BannerTopicGoodsForwarder implements ResultCallback<SubjectGoodResult>
{
    final ShopApi owner;

    BannerTopicGoodsForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    /**
     * The result is handed over unchanged, null included. The listener must cope with a null or
     * failed reply itself.
     */
    @Override
    public void onResult(SubjectGoodResult subjectGoodResult)
    {
        owner.listener.onSubjectGoods(subjectGoodResult);
    }
}
