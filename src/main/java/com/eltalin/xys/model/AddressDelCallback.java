/*
 * Receives the AddressDelResult handed to onResult and passes it unchanged to
 * requestAddressDelResult on whatever listener the UserProfileModel holds when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.AddressDelResult;

class AddressDelCallback implements NetworkRequestManager.ResultCallback<AddressDelResult>
{

    final UserProfileModel model;

    AddressDelCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(AddressDelResult addressdelresult)
    {
        model.listener.requestAddressDelResult(addressdelresult);
    }
}
