/*
 * Delivers the QuickCallResult of VoicerRequest.specialCall to requestQuickCallResult on that
 * VoicerRequest's listener, read when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.QuickCallResult;

class QuickCallCallback implements NetworkRequestManager.ResultCallback<QuickCallResult>
{
    final VoicerRequest request;

    QuickCallCallback(VoicerRequest voicerrequest)
    {
        request = voicerrequest;
    }

    @Override
    public void onResult(QuickCallResult quickcallresult)
    {
        request.listener.requestQuickCallResult(quickcallresult);
    }
}
