/*
 * Routes a CircleDetailHeadResult delivered by NetworkRequestManager to onCircleDetailHeadLoaded
 * on the listener held by the ForumRequests host, passing the object through unchanged.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CircleDetailHeadResult;

class CircleDetailHeadCallback implements NetworkRequestManager.ResultCallback<CircleDetailHeadResult> {
   final ForumRequests host;

    CircleDetailHeadCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(CircleDetailHeadResult object) {
        host.listener.onCircleDetailHeadLoaded(object);
    }
}
