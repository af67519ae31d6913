/*
 * Forwards a StatusResult to requestDirectHeightQualityCallResult on the VoicerRequest listener,
 * while the non-direct variant of this call reports through requestHeightQualityCallResult
 * instead.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class DirectHeightQualityCallCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
    final VoicerRequest owner;

    DirectHeightQualityCallCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult object) {
        owner.listener.requestDirectHeightQualityCallResult(object);

    }
}
