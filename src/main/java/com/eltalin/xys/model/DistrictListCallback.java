/*
 * Relays the parsed DistrictListResult unchanged to requestDistrictListResult on the listener held
 * by the UserProfileModel at the moment of the reply.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.DistrictListResult;

class DistrictListCallback implements NetworkRequestManager.ResultCallback<DistrictListResult>
{
    final UserProfileModel model;

    DistrictListCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(DistrictListResult districtlistresult)
    {
        model.listener.requestDistrictListResult(districtlistresult);
    }
}
