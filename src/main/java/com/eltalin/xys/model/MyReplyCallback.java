/*
 * Forwards a MyReplyResult from NetworkRequestManager to onMyReplyLoaded on the ForumRequests
 * host's listener, reading that listener when the result arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.MyReplyResult;

class MyReplyCallback implements NetworkRequestManager.ResultCallback<MyReplyResult> {
    final ForumRequests host;

    MyReplyCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(MyReplyResult object) {
        host.listener.onMyReplyLoaded(object);
    }
}
