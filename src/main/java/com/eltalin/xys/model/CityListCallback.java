/*
 * Relays the parsed CityListResult unchanged to requestCityListResult on the listener the
 * UserProfileModel holds when the reply comes in.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CityListResult;

class CityListCallback implements NetworkRequestManager.ResultCallback<CityListResult>
{
    final UserProfileModel model;

    CityListCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(CityListResult citylistresult)
    {
        model.listener.requestCityListResult(citylistresult);
    }
}
