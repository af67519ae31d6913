// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.StatusCode.
package com.netease.nimlib.sdk;

/**
 * Online status of the IM account.
 */
public enum StatusCode {
    UNLOGIN(false),
    NET_BROKEN(false),
    LOGINED(false),
    /** Logged out by a login elsewhere; the SDK does not log in again by itself. */
    KICKOUT(true);

    private final boolean wontAutoLogin;

    StatusCode(boolean wontAutoLogin) {
        this.wontAutoLogin = wontAutoLogin;
    }

    public boolean wontAutoLogin() {
        return wontAutoLogin;
    }
}
