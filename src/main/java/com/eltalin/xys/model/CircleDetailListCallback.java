/*
 * Routes a CircleDetailListResult delivered by NetworkRequestManager to onCircleDetailListLoaded
 * on the ForumRequests host's listener, passing the object through unchanged.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CircleDetailListResult;

class CircleDetailListCallback implements NetworkRequestManager.ResultCallback<CircleDetailListResult> {
   final ForumRequests host;

    CircleDetailListCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(CircleDetailListResult object) {
        host.listener.onCircleDetailListLoaded(object);
    }
}
