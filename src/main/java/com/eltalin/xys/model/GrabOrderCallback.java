/*
 * Relays a StatusResult delivered by NetworkRequestManager to requestGrabOrderResult on the
 * VoicerRequest owner's listener, which is looked up when the result arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class GrabOrderCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
    final  VoicerRequest owner;

    GrabOrderCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult object) {
        owner.listener.requestGrabOrderResult(object);

    }
}
