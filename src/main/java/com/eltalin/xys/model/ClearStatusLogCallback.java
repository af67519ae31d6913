/*
 * Writes the status and content of a StatusResult to the debug log through LitePal's LogUtil, then
 * hands the same object to onUploadedImagesDeleted on the ForumRequests listener.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.StatusResult;

import org.litepal.util.LogUtil;

class ClearStatusLogCallback implements NetworkRequestManager.ResultCallback<StatusResult> {
    final ForumRequests host;

    ClearStatusLogCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResult(StatusResult object) {
        // The getter calls run before the listener call, so a null result throws here and never
        // reaches the listener.
        LogUtil.d("清楚状态 = " + object.getStatus() + ", 清除提示" + object.getContent());
        host.listener.onUploadedImagesDeleted(object);
    }
}
