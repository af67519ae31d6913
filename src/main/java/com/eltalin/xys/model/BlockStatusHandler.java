package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * Forwards a status result from the network layer to the listener's onUserBlocked.
 */
class BlockStatusHandler implements ResultCallback<StatusResult>{

    final UserCenterApi owner;

    BlockStatusHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    /**
     * owner.listener is read on each call, so swapping the listener redirects results of requests
     * already sent.
     */
    @Override
    public void onResult(StatusResult result) {
        owner.listener.onUserBlocked(result);
    }
}
