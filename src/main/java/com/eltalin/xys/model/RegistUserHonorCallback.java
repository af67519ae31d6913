/*
 * Routes a StatusResult to requestRegistUserHonorResult on the model's current listener; the
 * method called, not the result type, identifies the request.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class RegistUserHonorCallback implements NetworkRequestManager.ResultCallback<StatusResult>
{
    final UserProfileModel model;

    RegistUserHonorCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(StatusResult statusresult)
    {
        model.listener.requestRegistUserHonorResult(statusresult);
    }
}
