/*
 * Hands a NoDisturbResult from NetworkRequestManager to requestNoDisturbStatuResult on the
 * VoicerRequest listener, while SubmitOnlineStatusCallback receives the same result type.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.NoDisturbResult;

class NoDisturbStatusCallback implements NetworkRequestManager.ResultCallback<NoDisturbResult> {
    final  VoicerRequest owner;

    NoDisturbStatusCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NoDisturbResult object) {
        owner.listener.requestNoDisturbStatuResult(object);

    }
}
