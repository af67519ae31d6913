/*
 * Routes a StatusResult to requestVoiceCheckCodeResult on the UserProfileModel's listener, read
 * when the reply arrives rather than when the callback was created.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class VoiceCheckCodeCallback implements NetworkRequestManager.ResultCallback<StatusResult>
{
    final UserProfileModel model;

    VoiceCheckCodeCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(StatusResult statusresult)
    {
        model.listener.requestVoiceCheckCodeResult(statusresult);
    }
}
