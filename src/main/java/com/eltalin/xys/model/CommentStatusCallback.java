/*
 * Passes a StatusResult from a NetworkRequestManager request to requestCommentResult on the owning
 * VoicerRequest's listener without inspecting its status or content.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class CommentStatusCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
   final  VoicerRequest owner;

    CommentStatusCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.requestCommentResult(result);

    }
}
