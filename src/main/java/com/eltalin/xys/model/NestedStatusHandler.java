package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * Forwards a status result from the network layer to the forum listener's onFavoriteThreadAddedLegacy.
 */
class NestedStatusHandler implements ResultCallback<StatusResult>{

    final ForumRequests owner;

    NestedStatusHandler(ForumRequests owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.onFavoriteThreadAddedLegacy(result);
    }
}
