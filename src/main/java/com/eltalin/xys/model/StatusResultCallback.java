/*
 * Passes a StatusResult from NetworkRequestManager to onThreadPublished on the ForumRequests
 * host's listener, reading that listener when the result comes in.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class StatusResultCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
    final ForumRequests host;

    StatusResultCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(StatusResult object) {
        host.listener.onThreadPublished(object);
    }
}
