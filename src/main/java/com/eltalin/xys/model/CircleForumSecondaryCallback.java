/*
 * Takes the same CircleForumResult type as the initial forum load but reports it through
 * onCircleForumUpdated on the ForumRequests host's listener.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CircleForumResult;

class CircleForumSecondaryCallback implements NetworkRequestManager.ResultCallback<CircleForumResult> {
    final ForumRequests host;

    CircleForumSecondaryCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(CircleForumResult object) {
        host.listener.onCircleForumUpdated(object);
    }
}
