/*
 * Result callback for uploadStatus that ignores the StatusResult; errors are reported only by the
 * request's error listener.
 */
package com.eltalin.xys.call;

import com.eltalin.xys.model.entry.StatusResult;

class UploadStatusCallback implements NetworkRequestManager.ResultCallback<StatusResult> {

    final NetworkRequestManager manager;

    UploadStatusCallback(NetworkRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(StatusResult result) {
    }

}
