/*
 * Passes the parsed LoginResult unchanged to requestLoginResult on the listener the
 * UserProfileModel holds when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.LoginResult;

class LoginCallback implements NetworkRequestManager.ResultCallback<LoginResult>
{
    final UserProfileModel model;

    LoginCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(LoginResult loginresult)
    {
        model.listener.requestLoginResult(loginresult);
    }
}
