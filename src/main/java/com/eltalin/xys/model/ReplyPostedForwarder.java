/*
 * Callback that forwards the status of posting a reply to the owner's listener. The listener is
 * looked up only when the result arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class  ReplyPostedForwarder implements NetworkRequestManager.ResultCallback<StatusResult> {
    final ForumRequests owner;

    ReplyPostedForwarder(ForumRequests owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result)
    {
         owner.listener.onReplyPosted( result);
    }
}
