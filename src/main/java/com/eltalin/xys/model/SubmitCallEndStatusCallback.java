/*
 * Relays a StatusResult from NetworkRequestManager to requestSubmitCallEndStatuResult on the
 * VoicerRequest listener, while the in-call counterpart uses CallStatusResult through
 * SubmitCallingStatusCallback.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class SubmitCallEndStatusCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
    final VoicerRequest owner;

    SubmitCallEndStatusCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult object) {
        owner.listener.requestSubmitCallEndStatuResult(object);

    }
}
