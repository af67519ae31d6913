/*
 * Hands a BindPhoneResult delivered by NetworkRequestManager to requestBindPhoneResult on the
 * owning VoicerRequest's listener, without checking or changing the object.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.BindPhoneResult;

class BindPhoneCallback implements NetworkRequestManager.ResultCallback<BindPhoneResult> {
    final VoicerRequest owner;

    BindPhoneCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BindPhoneResult object) {
        owner.listener.requestBindPhoneResult(object);

    }
}
