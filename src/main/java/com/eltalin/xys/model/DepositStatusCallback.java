/*
 * Relays a StatusResult from NetworkRequestManager to requestDepositResult on the VoicerRequest
 * owner's listener, passing the object through exactly as the request layer produced it.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class DepositStatusCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
    final  VoicerRequest  owner;

    DepositStatusCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.requestDepositResult(result);

    }
}
