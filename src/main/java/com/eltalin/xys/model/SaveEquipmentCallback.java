/*
 * Passes a StatusResult from a NetworkRequestManager call to requestSaveEquipmentResult on the
 * VoicerRequest owner's listener and does no checks on the result here.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class SaveEquipmentCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
   final  VoicerRequest owner;

   SaveEquipmentCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult object) {
        owner.listener.requestSaveEquipmentResult(object);

    }
}
