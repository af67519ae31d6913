/*
 * Forwards a StatusResult to requestHeightQualityCallResult on the VoicerRequest listener, the
 * counterpart of the direct variant that reports through requestDirectHeightQualityCallResult.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class HeightQualityCallCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
    final VoicerRequest owner;

    HeightQualityCallCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult object) {
        owner.listener.requestHeightQualityCallResult(object);

    }
}
