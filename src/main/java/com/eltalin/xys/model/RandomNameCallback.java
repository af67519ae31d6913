/*
 * Passes the RandomNickName reply unchanged to requestRandomNameResult on the listener the
 * UserProfileModel holds when this callback fires.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.RandomNickName;

class RandomNameCallback implements NetworkRequestManager.ResultCallback<RandomNickName>
{
    final UserProfileModel model;

    RandomNameCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(RandomNickName randomnickname)
    {
        model.listener.requestRandomNameResult(randomnickname);
    }
}
