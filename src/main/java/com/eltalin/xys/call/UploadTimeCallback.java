/*
 * Callback for uploadLastTime that discards the parsed StatusResult; failures surface only through
 * the shared error listener.
 */
package com.eltalin.xys.call;

import com.eltalin.xys.model.entry.StatusResult;

class UploadTimeCallback implements NetworkRequestManager.ResultCallback<StatusResult> {

    final NetworkRequestManager manager;

    UploadTimeCallback(NetworkRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(StatusResult result) {
    }

}
