/*
 * Receives the same CirclePostListResult type as the initial post list load but passes it to
 * onCirclePostListUpdated on the ForumRequests host's listener instead.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CirclePostListResult;

class CirclePostListSecondaryCallback implements NetworkRequestManager.ResultCallback<CirclePostListResult> {
    final ForumRequests host;

    CirclePostListSecondaryCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(CirclePostListResult object) {
        host.listener.onCirclePostListUpdated(object);
    }
}
