/*
 * Passes a ReChangeResult from a NetworkRequestManager request straight to
 * requestAddRechangeResult on the VoicerRequest's listener, which is read when the result arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.ReChangeResult;

class AddRechargeCallback implements NetworkRequestManager.ResultCallback<ReChangeResult> {
    final  VoicerRequest owner;

   AddRechargeCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ReChangeResult object) {
        owner.listener.requestAddRechangeResult(object);

    }
}
