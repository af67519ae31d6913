/*
 * Relays the parsed reply to UserProfileModel.queryAddress to the listener's
 * requestAddressQueryResult without inspecting it; each query call builds its own instance.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.AddressQueryResult;

class AddressQueryHandler implements ResultCallback<AddressQueryResult>{

    final UserProfileModel owner;

    AddressQueryHandler(UserProfileModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AddressQueryResult result) {
        owner.listener.requestAddressQueryResult(result);
    }
}
