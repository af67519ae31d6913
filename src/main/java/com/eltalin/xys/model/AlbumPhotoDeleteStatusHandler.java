package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;

/**
 * Forwards a status result from the network layer to the listener's onAlbumPhotoDeleted.
 */
class AlbumPhotoDeleteStatusHandler implements ResultCallback<StatusResult> {

    final UserCenterApi owner;

    AlbumPhotoDeleteStatusHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    /**
     * The listener is looked up on each result. If it is null at that moment, the call throws
     * NullPointerException.
     */
    @Override
    public void onResult(StatusResult result) {
        owner.listener.onAlbumPhotoDeleted(result);
    }
}
