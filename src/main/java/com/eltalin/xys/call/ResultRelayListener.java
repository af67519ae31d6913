/*
 * Success relay for the requestObject overload that takes a caller error listener; it toasts on a
 * null or "" result and then forwards the result unchanged, even when null.
 */
package com.eltalin.xys.call;

import com.android.volley.Response;
import com.eltalin.xys.util.ToastUtil;

class ResultRelayListener implements Response.Listener {

    final NetworkRequestManager manager;
    private final NetworkRequestManager.ResultCallback callback;

    ResultRelayListener(NetworkRequestManager manager, NetworkRequestManager.ResultCallback cb) {
        this.manager = manager;
        callback = cb;
    }

    @Override
    public void onResponse(Object result) {
        if (result == null || result.equals("")) {
            ToastUtil.showToast("系统后台返回出错");
        }
        callback.onResult(result);
    }

}
