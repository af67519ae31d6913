/*
 * Forwards a VoicerImageStatusResult from NetworkRequestManager to requestVoicerImageStatusResult
 * on the owning VoicerRequest's listener, as VoicerImageStatusBridgeCallback also does.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.VoicerImageStatusResult;

class VoicerImageStatusCallback implements NetworkRequestManager.ResultCallback<VoicerImageStatusResult> {
    final VoicerRequest owner;

    VoicerImageStatusCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(VoicerImageStatusResult object) {
        owner.listener.requestVoicerImageStatusResult(object);

    }
}
