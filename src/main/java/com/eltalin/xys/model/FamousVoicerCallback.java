/*
 * Passes a StatusResult from a NetworkRequestManager call to requestFamousVoicerResult on the
 * owning VoicerRequest's listener and does no processing of the result here.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class FamousVoicerCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
   final  VoicerRequest owner;

   FamousVoicerCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult object) {
        owner.listener.requestFamousVoicerResult(object);

    }
}
