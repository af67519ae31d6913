/*
 * Passes a CircleForumResult from NetworkRequestManager to onCircleForumLoaded on the
 * ForumRequests listener, while CircleForumSecondaryCallback reports the same type as an update.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CircleForumResult;

class CircleForumCallback implements NetworkRequestManager.ResultCallback<CircleForumResult> {
    final   ForumRequests host;

     CircleForumCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(CircleForumResult object) {
        host.listener.onCircleForumLoaded(object);
    }
}
