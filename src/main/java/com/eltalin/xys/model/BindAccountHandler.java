/*
 * Forwards the fetched bind-account result to the owning UserCenterApi listener's
 * onBindAccountFetched, with no checks or changes on the way.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.GetBindAccountResult;

class BindAccountHandler implements ResultCallback<GetBindAccountResult>{

    final UserCenterApi owner;

    BindAccountHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(GetBindAccountResult result) {
        owner.listener.onBindAccountFetched(result);
    }
}
