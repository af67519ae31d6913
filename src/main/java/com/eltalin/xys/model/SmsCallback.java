/*
 * Routes a StatusResult to requestSMSResult on the UserProfileModel's listener, read at reply
 * time, so it stays distinct from the other StatusResult replies.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class SmsCallback
    implements NetworkRequestManager.ResultCallback<StatusResult>
{

    final UserProfileModel model;

    SmsCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(StatusResult statusresult)
    {
        model.listener.requestSMSResult(statusresult);
    }
}
