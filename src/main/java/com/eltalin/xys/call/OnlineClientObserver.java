/*
 * Receives the SDK's list of other logged-in clients; it reads the first client's type but takes
 * no action for any type.
 */
package com.eltalin.xys.call;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.OnlineClient;

import java.util.List;

class OnlineClientObserver implements Observer<List<OnlineClient>> {
    final CallManager callManager;

    OnlineClientObserver(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onEvent(List<OnlineClient> onlineClients) {
        onClientsChanged(onlineClients);
    }

    public void onClientsChanged(List<OnlineClient> onlineClients) {
        // Null or empty lists return before get(0) is reached.
        if(onlineClients == null || onlineClients.size() == 0) return;
        int clientType = onlineClients.get(0).getClientType();
        // 其他端登录暂不处理
        switch (clientType) {
            default:
                break;
        }
    }
}
