/*
 * Passes the parsed LordCenterInfoResult unchanged to requestLordCenterInfoResult on whichever
 * listener the UserProfileModel holds when this callback fires.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.LordCenterInfoResult;

class LordCenterInfoCallback implements NetworkRequestManager.ResultCallback<LordCenterInfoResult>
{
    final UserProfileModel model;

    LordCenterInfoCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(LordCenterInfoResult lordcenterinforesult)
    {
        model.listener.requestLordCenterInfoResult(lordcenterinforesult);
    }
}
