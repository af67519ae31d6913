/*
 * Delivers the NomalCallResult of VoicerRequest.normalCall to requestNomalCallResult on the
 * listener that VoicerRequest holds when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.NomalCallResult;

class NormalCallCallback implements NetworkRequestManager.ResultCallback<NomalCallResult>
{
    final VoicerRequest request;

    NormalCallCallback(VoicerRequest voicerrequest)
    {
        request = voicerrequest;
    }

    @Override
    public void onResult(NomalCallResult nomalcallresult)
    {
        request.listener.requestNomalCallResult(nomalcallresult);
    }
}
