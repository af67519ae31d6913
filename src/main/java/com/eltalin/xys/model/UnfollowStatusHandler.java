package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * Forwards a status result from the network layer to the listener's onUnfollowed.
 */
class UnfollowStatusHandler implements ResultCallback<StatusResult> {

    final UserCenterApi owner;

    UnfollowStatusHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    /**
     * The listener is looked up per call. A null one at that moment throws NullPointerException,
     * as in the sibling handlers.
     */
    @Override
    public void onResult(StatusResult result) {
        owner.listener.onUnfollowed(result);
    }
}
