/*
 * Routes a StatusResult to requestRegistOtherInfoSubmitResult, so the listener can tell this reply
 * apart from the other StatusResult callbacks of the same model.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class RegistOtherInfoCallback implements NetworkRequestManager.ResultCallback<StatusResult>
{

    final UserProfileModel model;

    RegistOtherInfoCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(StatusResult statusresult)
    {
        model.listener.requestRegistOtherInfoSubmitResult(statusresult);
    }
}
