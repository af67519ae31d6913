/*
 * Passes the parsed AddressUpdateResult straight to requestAddressUpdateResult on the model's
 * listener, reading that listener at reply time rather than when the callback was built.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.AddressUpdateResult;

class AddressUpdateCallback implements NetworkRequestManager.ResultCallback<AddressUpdateResult>
{
    final UserProfileModel model;

    AddressUpdateCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(AddressUpdateResult addressupdateresult)
    {
        model.listener.requestAddressUpdateResult(addressupdateresult);
    }
}
