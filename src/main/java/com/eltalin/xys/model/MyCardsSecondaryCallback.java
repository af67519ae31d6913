/*
 * Handles the same CircleHomeMyThreadResult type as MyCardsCallback and also reports through
 * onMyCardsLoaded, so the listener cannot tell which of the two callbacks delivered it.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CircleHomeMyThreadResult;

class MyCardsSecondaryCallback implements NetworkRequestManager.ResultCallback<CircleHomeMyThreadResult> {
   final  ForumRequests host;

    MyCardsSecondaryCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(CircleHomeMyThreadResult object) {
        host.listener.onMyCardsLoaded(object);
    }
}
