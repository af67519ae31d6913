/*
 * Routes a MoreCommentResult from NetworkRequestManager to onMoreCommentLoaded on the
 * ForumRequests listener, while the header result travels separately through
 * MoreCommentHeadCallback.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.MoreCommentResult;

class MoreCommentCallback implements NetworkRequestManager.ResultCallback<MoreCommentResult> {
   final ForumRequests host;

    MoreCommentCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(MoreCommentResult object) {
        host.listener.onMoreCommentLoaded(object);
    }
}
