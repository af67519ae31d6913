/*
 * Delivers a MoreCommentHeadResult from NetworkRequestManager to onMoreCommentHeadLoaded on the
 * ForumRequests host's listener, separately from the comment list's own callback.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.MoreCommentHeadResult;

class MoreCommentHeadCallback implements NetworkRequestManager.ResultCallback<MoreCommentHeadResult> {
    final ForumRequests host;

    MoreCommentHeadCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(MoreCommentHeadResult object) {
        host.listener.onMoreCommentHeadLoaded(object);
    }
}
