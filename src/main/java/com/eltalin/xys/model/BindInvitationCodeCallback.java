/*
 * Forwards the StatusResult of an invitation-code bind, as sent by
 * VoicerRequest.bindInvitationCode, to requestBindInvitationCodeResult on that VoicerRequest's
 * current listener.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class BindInvitationCodeCallback implements NetworkRequestManager.ResultCallback<StatusResult>
{
    final VoicerRequest request;

    BindInvitationCodeCallback(VoicerRequest voicerrequest)
    {
        request = voicerrequest;
    }

    @Override
    public void onResult(StatusResult statusresult)
    {
        request.listener.requestBindInvitationCodeResult(statusresult);
    }
}
