/*
 * Passes an InvitationPeropleResult delivered through NetworkRequestManager to
 * requestInvitationPeopleResult on the VoicerRequest listener, leaving the object exactly as it
 * was received.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.InvitationPeropleResult;

class InvitationPeopleCallback implements NetworkRequestManager.ResultCallback<InvitationPeropleResult> {
    final  VoicerRequest  owner;

    InvitationPeopleCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(InvitationPeropleResult object) {
        owner.listener.requestInvitationPeopleResult(object);

    }
}
