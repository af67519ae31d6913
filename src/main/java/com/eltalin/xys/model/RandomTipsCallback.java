/*
 * Relays a StatusResult delivered by NetworkRequestManager to requestRandomTipsResult on the
 * owning VoicerRequest's listener and passes the object on unchanged.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

class RandomTipsCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
    final  VoicerRequest owner;

    RandomTipsCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult object) {
        owner.listener.requestRandomTipsResult(object);

    }
}
