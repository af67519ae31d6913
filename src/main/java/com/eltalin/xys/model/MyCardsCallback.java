package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.MyCardsResult;

/**
 * Reports the cards result to the host's listener, without filtering or copying it first.
 */
class MyCardsCallback implements NetworkRequestManager.ResultCallback<MyCardsResult> {
   final ForumRequests host;

    MyCardsCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(MyCardsResult object) {
        host.listener.requestMyCardsResult(object);
    }
}
