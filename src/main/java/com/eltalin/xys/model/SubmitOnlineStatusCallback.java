/*
 * Passes a NoDisturbResult, the same type NoDisturbStatusCallback receives, to
 * requestSubmitOnlineStatuResult on the VoicerRequest owner's listener without altering it.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.NoDisturbResult;

class SubmitOnlineStatusCallback implements NetworkRequestManager.ResultCallback<NoDisturbResult> {
    final VoicerRequest owner;

    SubmitOnlineStatusCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NoDisturbResult object) {
        owner.listener.requestSubmitOnlineStatuResult(object);

    }
}
