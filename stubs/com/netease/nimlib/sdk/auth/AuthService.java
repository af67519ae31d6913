// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.auth.AuthService: login completes
// locally.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Logs the IM account in and out.
 */
public class AuthService {

    private LoginInfo account;

    /**
     * Logs in at once: the status becomes LOGINED and the callback set on the result is told of
     * the success.
     */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        // This stub accepts any token, while SDK logins can fail.
        account = info;
        NIMClient.getService(AuthServiceObserver.class).setStatus(StatusCode.LOGINED);
        return new AbortableFuture<LoginInfo>(info);
    }

    /**
     * The stand-in's own: the logged-in account, or null.
     */
    public String getAccount() {
        return account == null ? null : account.getAccount();
    }

    public void logout() {
        account = null;
        NIMClient.getService(AuthServiceObserver.class).setStatus(StatusCode.UNLOGIN);
    }
}
