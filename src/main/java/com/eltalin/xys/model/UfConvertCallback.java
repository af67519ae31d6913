/*
 * Hands a UfConvertResult from NetworkRequestManager to requestUfConvertResult on the
 * VoicerRequest listener, passing the object through exactly as it was received.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.UfConvertResult;

class UfConvertCallback implements NetworkRequestManager.ResultCallback<UfConvertResult> {
    final  VoicerRequest owner;

    UfConvertCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(UfConvertResult object) {
        owner.listener.requestUfConvertResult(object);

    }
}
