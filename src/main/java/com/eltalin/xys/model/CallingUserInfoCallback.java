/*
 * Hands the parsed CallingUserInfoResult to the model listener's requestUserDataByVoipAccount, so
 * the listener method name does not match this callback's or the result's name.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CallingUserInfoResult;

class CallingUserInfoCallback implements NetworkRequestManager.ResultCallback<CallingUserInfoResult>
{
    final UserProfileModel model;

    CallingUserInfoCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(CallingUserInfoResult callinguserinforesult)
    {
        model.listener.requestUserDataByVoipAccount(callinguserinforesult);
    }
}
