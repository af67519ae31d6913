/*
 * Hands a CvSystemMessageResult delivered through NetworkRequestManager to
 * requestCvSystemMessageResult on the VoicerRequest listener, which is read from the owner when
 * the result arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.CvSystemMessageResult;

class CvSystemMessageCallback implements NetworkRequestManager.ResultCallback<CvSystemMessageResult> {
   final  VoicerRequest owner;

    CvSystemMessageCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(CvSystemMessageResult object) {
        owner.listener.requestCvSystemMessageResult(object);

    }
}
