/*
 * Receives the LordCenterHeadInformationResult handed to onResult and passes it without change to
 * requestLordCenterHeadInformationResult on the UserProfileModel's listener, read at the time of
 * the reply.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.LordCenterHeadInformationResult;

class LordCenterHeadCallback implements NetworkRequestManager.ResultCallback<LordCenterHeadInformationResult>
{
    final UserProfileModel model;

    LordCenterHeadCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(LordCenterHeadInformationResult lordcenterheadinformationresult)
    {
        model.listener.requestLordCenterHeadInformationResult(lordcenterheadinformationresult);
    }
}
