/*
 * Relays a StatusResult from a NetworkRequestManager call to requestCallPaymentResult on the
 * VoicerRequest listener, which is looked up on each result rather than stored here.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class CallPaymentCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
   final  VoicerRequest owner;

    CallPaymentCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult object) {

        owner.listener.requestCallPaymentResult(object);


    }
}
