/*
 * Volley success listener used by requestObject: a null or empty-string result raises an error
 * toast, yet the result, null included, is still handed to the callback.
 */
package com.eltalin.xys.call;

import com.android.volley.Response;
import com.eltalin.xys.util.ToastUtil;

class ResultForwardListener implements Response.Listener {

    final NetworkRequestManager manager;
    private final NetworkRequestManager.ResultCallback callback;

    ResultForwardListener(NetworkRequestManager manager, NetworkRequestManager.ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object result) {
        if (result == null || result.equals("")) {
            ToastUtil.showToast("系统后台返回出错");
        }
        callback.onResult(result);
    }

}
