/*
 * Relays the parsed ProvinceListResult unchanged to requestProvinceListResult on the listener held
 * by the UserProfileModel when the reply comes in.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.ProvinceListResult;

class ProvinceListCallback implements NetworkRequestManager.ResultCallback<ProvinceListResult>
{
    final UserProfileModel model;

    ProvinceListCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(ProvinceListResult provincelistresult)
    {
        model.listener.requestProvinceListResult(provincelistresult);
    }
}
