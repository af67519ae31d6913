package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

/**
 * Relays a status result to the owning ShopApi's listener as onCommentUploadDeleted; holds no state
 * beyond the owner.
 */
class CommentUploadDeletedForwarder implements ResultCallback<StatusResult>
{
    final ShopApi owner;

    CommentUploadDeletedForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    /**
     * A listener replaced after the request was sent still receives this result, since the field
     * is read only on arrival.
     */
    @Override
    public void onResult(StatusResult statusResult)
    {
        owner.listener.onCommentUploadDeleted(statusResult);
    }
}
