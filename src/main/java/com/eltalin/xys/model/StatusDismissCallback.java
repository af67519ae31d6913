/*
 * Forwards a StatusResult from NetworkRequestManager to onImageDeleted on the ForumRequests host's
 * listener and passes the object on as it was received.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class StatusDismissCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
   final ForumRequests host;

    StatusDismissCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(StatusResult object) {
        host.listener.onImageDeleted(object);
    }
}
