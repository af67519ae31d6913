/*
 * Passes the parsed LordCvInfoResult unchanged to requestLordCvInfoResult on whichever listener
 * the UserProfileModel holds when this callback fires.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.LordCvInfoResult;

class LordCvInfoCallback implements NetworkRequestManager.ResultCallback<LordCvInfoResult>
{
    final UserProfileModel model;

    LordCvInfoCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(LordCvInfoResult lordcvinforesult)
    {
        model.listener.requestLordCvInfoResult(lordcvinforesult);
    }
}
