/*
 * Ends the network call when the SDK reports a local phone event, turning codes 1 to 4 into the
 * text that CallManager.endCall records in the chat history.
 */
package com.eltalin.xys.call;

import com.netease.nimlib.sdk.Observer;

class AutoHangUpObserver implements Observer<Integer> {
    final CallManager callManager;

    AutoHangUpObserver(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onEvent(Integer integer) {
        onLocalCallEvent(integer);
    }

    public void onLocalCallEvent(Integer event) {
        String content = null;
        switch (event) {
            case 1:
                content = "有本地来电，拒绝网络来电";
                break;
            case 2:
                content = "有本地来电，挂断网络通话";
                break;
            case 3:
                content = "有本地来电，挂断网络通话";
                break;
            case 4:
                content = "拨打本地电话，挂断网络通话";
                break;
            default:
                break;
        }
        // Unknown codes leave content null, so endCall still tears the call down but writes no
        // history record.
        callManager.endCall(content);
    }
}
