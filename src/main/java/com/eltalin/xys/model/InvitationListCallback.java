/*
 * Carries the unpaged invitation-list reply from VoicerRequest.invitationList to
 * requestInvitationListResult, a separate listener method from the one that receives paged
 * invitationPeople replies.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.InvitationPeropleResult;

class InvitationListCallback implements NetworkRequestManager.ResultCallback<InvitationPeropleResult>
{
    final VoicerRequest request;

    InvitationListCallback(VoicerRequest voicerrequest)
    {
        request = voicerrequest;
    }

    @Override
    public void onResult(InvitationPeropleResult invitationlist)
    {
        request.listener.requestInvitationListResult(invitationlist);
    }
}
