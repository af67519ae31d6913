/*
 * Delivers an InvitationCodeResult from NetworkRequestManager to the listener method
 * requestInvitationCode on the VoicerRequest owner, whose name has no Result suffix, unlike its
 * neighbours.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.InvitationCodeResult;

class InvitationCodeCallback implements NetworkRequestManager.ResultCallback<InvitationCodeResult> {
   final  VoicerRequest owner;

    InvitationCodeCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(InvitationCodeResult object) {
        owner.listener.requestInvitationCode(object);

    }
}
