/*
 * Routes a StatusResult to the listener method requestrequestRegisterAvatarNicknameResult on the
 * UserProfileModel's listener, so that method name must stay in step with this call.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class RegisterAvatarNicknameCallback implements NetworkRequestManager.ResultCallback<StatusResult>
{
    final UserProfileModel model;

    RegisterAvatarNicknameCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(StatusResult statusresult)
    {
        model.listener.requestrequestRegisterAvatarNicknameResult(statusresult);
    }
}
