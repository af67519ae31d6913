/*
 * Delivers the StatusResult of VoicerRequest.setOnlineStatus to requestSetOnLineResult on the
 * listener that VoicerRequest holds when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class SetOnlineCallback implements NetworkRequestManager.ResultCallback<StatusResult>
{
    final VoicerRequest request;

    SetOnlineCallback(VoicerRequest voicerrequest)
    {
        request = voicerrequest;
    }

    @Override
    public void onResult(StatusResult statusresult)
    {
        request.listener.requestSetOnLineResult(statusresult);
    }
}
