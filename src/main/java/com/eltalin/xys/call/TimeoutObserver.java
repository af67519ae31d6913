/*
 * Ends the call on three SDK timeout kinds, each with its own text that endCall saves to the local
 * history.
 */
package com.eltalin.xys.call;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;

class TimeoutObserver implements Observer<AVChatTimeOutEvent> {

    final CallManager callManager;
    TimeoutObserver(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onEvent(AVChatTimeOutEvent event) {
        onTimeout(event);
    }

    public void onTimeout(AVChatTimeOutEvent event) {
        // 超时，无应答
        switch (event) {
            case OUTGOING_TIMEOUT:
                callManager.endCall("通话失败，对方当前不在线");
                break;
            case INCOMING_TIMEOUT:
                callManager.endCall("有一个未接来电");
                break;
            case NET_BROKEN_TIMEOUT:
                callManager.endCall("通话失败，网络请求超时");
                break;
            // Any other timeout value leaves the call untouched here.
            default:
                break;
        }
    }
}
