/*
 * Forwards a ChooseTypeResult from NetworkRequestManager to onChooseTypeLoaded on the
 * ForumRequests listener, reading host.listener when the result comes in.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.ChooseTypeResult;

class ChooseTypeCallback implements NetworkRequestManager.ResultCallback<ChooseTypeResult> {
    final ForumRequests host;

    ChooseTypeCallback(ForumRequests  host) {
        this.host = host;
    }

    @Override
    public void onResult(ChooseTypeResult object) {
        host.listener.onChooseTypeLoaded(object);
    }
}
