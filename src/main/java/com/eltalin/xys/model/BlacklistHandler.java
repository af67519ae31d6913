/*
 * Forwards the parsed blacklist list to the owning UserCenterApi listener's onBlacklistList
 * unchanged, so a null result is passed on as null.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.BlacklistListResult;

class BlacklistHandler implements ResultCallback<BlacklistListResult> {

    final UserCenterApi owner;

    BlacklistHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BlacklistListResult result) {
        owner.listener.onBlacklistList(result);
    }
}
