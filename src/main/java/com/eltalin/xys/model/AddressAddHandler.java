/*
 * Relays the parsed reply to UserProfileModel.addAddress to the listener's
 * requestAddressAddResult, untouched; each addAddress call builds its own instance.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.AddressAddResult;

class AddressAddHandler implements ResultCallback<AddressAddResult>{

    final UserProfileModel owner;

    AddressAddHandler(UserProfileModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AddressAddResult result) {
        owner.listener.requestAddressAddResult(result);
    }
}
