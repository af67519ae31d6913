// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.auth.OnlineClient.
package com.netease.nimlib.sdk.auth;

/**
 * Another device logged in on the same account.
 */
public class OnlineClient {

    private final int clientType;

    public OnlineClient(int clientType) {
        this.clientType = clientType;
    }

    public int getClientType() {
        return clientType;
    }
}
