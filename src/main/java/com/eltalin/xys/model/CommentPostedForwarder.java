package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Relays a status result to the owning ShopApi's listener as onCommentPosted.
 */
class CommentPostedForwarder implements ResultCallback<StatusResult>
{
    final ShopApi owner;

    CommentPostedForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    /**
     * owner.listener is read when the reply arrives. The result object is passed through
     * unchanged.
     */
    @Override
    public void onResult(StatusResult statusResult)
    {
        owner.listener.onCommentPosted(statusResult);
    }
}
