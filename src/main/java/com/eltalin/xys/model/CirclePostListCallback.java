/*
 * Forwards a CirclePostListResult from NetworkRequestManager to onCirclePostListLoaded on the
 * ForumRequests listener, while the update path uses onCirclePostListUpdated instead.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CirclePostListResult;

class CirclePostListCallback implements NetworkRequestManager.ResultCallback<CirclePostListResult> {
    final ForumRequests host;

    CirclePostListCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(CirclePostListResult object) {
        host.listener.onCirclePostListLoaded(object);
    }
}
