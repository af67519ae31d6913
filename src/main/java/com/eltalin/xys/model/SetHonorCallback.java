/*
 * Delivers the StatusResult of VoicerRequest.setHonor to requestSettingHonorResult on that
 * VoicerRequest's listener at reply time.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class SetHonorCallback implements NetworkRequestManager.ResultCallback<StatusResult>
{
    final VoicerRequest request;

    SetHonorCallback(VoicerRequest voicerrequest)
    {
        request = voicerrequest;
    }

    @Override
    public void onResult(StatusResult statusresult)
    {
        request.listener.requestSettingHonorResult(statusresult);
    }
}
