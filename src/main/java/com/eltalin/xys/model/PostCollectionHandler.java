/*
 * Passes the parsed post collection to the owning UserCenterApi listener's onPostCollection
 * unchanged; nothing is cached or checked on the way.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.PostCollectionResult;

class PostCollectionHandler implements ResultCallback<PostCollectionResult>{

    final UserCenterApi owner;

    PostCollectionHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(PostCollectionResult result) {
        owner.listener.onPostCollection(result);
    }
}
