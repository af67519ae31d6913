/*
 * Delivers the StatusResult of VoicerRequest.feedback to requestFeedBackResult on the listener
 * that VoicerRequest holds when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class FeedbackCallback implements NetworkRequestManager.ResultCallback<StatusResult>
{
    final VoicerRequest request;

    FeedbackCallback(VoicerRequest voicerrequest)
    {
        request = voicerrequest;
    }

    @Override
    public void onResult(StatusResult statusresult)
    {
        request.listener.requestFeedBackResult(statusresult);
    }
}
