package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * Forwards a status result from the network layer to the listener's onAttention.
 */
class AttentionStatusHandler implements ResultCallback<StatusResult>{

    final UserCenterApi owner;

    AttentionStatusHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    /**
     * There is no null check on owner or its listener. Either being null when the result arrives
     * throws NullPointerException.
     */
    @Override
    public void onResult(StatusResult result) {
        owner.listener.onAttention(result);
    }
}
