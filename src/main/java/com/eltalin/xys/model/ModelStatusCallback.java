/*
 * Forwards a StatusResult from NetworkRequestManager to onStatusLoaded on the ForumRequests host's
 * listener, which is read from the host each time a result arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class ModelStatusCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
    final ForumRequests host;

    ModelStatusCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(StatusResult object) {
        host.listener.onStatusLoaded(object);
    }
}
