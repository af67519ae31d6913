/*
 * Passes a CircleHomeMyThreadResult from NetworkRequestManager to onMyCardsLoaded on the
 * ForumRequests listener, the same listener method the secondary variant of this callback calls.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CircleHomeMyThreadResult;

class MyCardsCallback implements NetworkRequestManager.ResultCallback<CircleHomeMyThreadResult> {
   final ForumRequests host;

    MyCardsCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(CircleHomeMyThreadResult object) {
        host.listener.onMyCardsLoaded(object);
    }
}
