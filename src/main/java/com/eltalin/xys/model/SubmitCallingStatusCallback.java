/*
 * Delivers a CallStatusResult, not the plain StatusResult used for call end, to
 * requestSubmitCallingStatuResult on the owning VoicerRequest's listener, unchanged.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CallStatusResult;

class SubmitCallingStatusCallback implements NetworkRequestManager.ResultCallback<CallStatusResult> {
    final  VoicerRequest owner;

    SubmitCallingStatusCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(CallStatusResult object) {
        owner.listener.requestSubmitCallingStatuResult(object);

    }
}
