/*
 * Routes a StatusResult delivered by NetworkRequestManager to onPostReported on the ForumRequests
 * listener without inspecting any of its fields.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class StatusHandlerCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
   final ForumRequests host;

    StatusHandlerCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(StatusResult result) {
        host.listener.onPostReported(result);
    }
}
