/*
 * Relays the status returned for UserProfileModel.setAddress to the listener's
 * requestAddressSetResult as is; a fresh instance is created for each call.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;

class AddressSetHandler implements ResultCallback<StatusResult>{

    final UserProfileModel owner;

    AddressSetHandler(UserProfileModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.requestAddressSetResult(result);
    }
}
