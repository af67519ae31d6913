/*
 * Delivers a CirclePostListHeadResult from NetworkRequestManager to onCirclePostListHeadLoaded on
 * the ForumRequests host's listener, leaving the object exactly as the request layer produced it.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CirclePostListHeadResult;

class CirclePostListHeadCallback implements NetworkRequestManager.ResultCallback<CirclePostListHeadResult> {
    final ForumRequests host;

    CirclePostListHeadCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(CirclePostListHeadResult object) {
        host.listener.onCirclePostListHeadLoaded(object);
    }
}
