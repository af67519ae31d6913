/*
 * Delivers a SendFlowerResult from NetworkRequestManager to requestSendFlowerResult on the
 * VoicerRequest listener, which is read from the owner when the result arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.SendFlowerResult;

class SendFlowerCallback implements NetworkRequestManager.ResultCallback<SendFlowerResult> {
   final  VoicerRequest owner;

   SendFlowerCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SendFlowerResult object) {
        owner.listener.requestSendFlowerResult(object);

    }
}
