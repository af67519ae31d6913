/*
 * Passes a VoicerImageStatusResult from NetworkRequestManager to requestVoicerImageStatusResult on
 * the VoicerRequest listener, the same call VoicerImageStatusCallback makes.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.VoicerImageStatusResult;

class VoicerImageStatusBridgeCallback implements NetworkRequestManager.ResultCallback<VoicerImageStatusResult> {
    final VoicerRequest owner;

    VoicerImageStatusBridgeCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(VoicerImageStatusResult object) {
        owner.listener.requestVoicerImageStatusResult(object);

    }
}
