/*
 * Relays a VoicerListResult from a NetworkRequestManager request to requestVoicerListResult on the
 * VoicerRequest owner's listener, passing the object through unchanged.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.VoicerListResult;

class VoicerListCallback implements NetworkRequestManager.ResultCallback<VoicerListResult> {
   final  VoicerRequest owner;

    VoicerListCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(VoicerListResult object) {
        owner.listener.requestVoicerListResult(object);

    }
}
