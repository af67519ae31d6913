/*
 * Relays the status of UserProfileModel.updateGender to the listener's requestUserGenderResult
 * unchanged; the other infochange updates use different callback classes.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;

class UpdateGenderHandler implements ResultCallback<StatusResult>{

    final UserProfileModel owner;

    UpdateGenderHandler(UserProfileModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.requestUserGenderResult(result);
    }
}
