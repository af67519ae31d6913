/*
 * Ends the call through CallManager.endCall whenever the SDK reports a hang-up; the event's
 * contents are ignored.
 */
package com.eltalin.xys.call;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

/**
 * 挂断的观察者
 */
class HangUpObserver implements Observer<AVChatCommonEvent> {
    final CallManager callManager;
    HangUpObserver(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onEvent(AVChatCommonEvent avChatData) {
        onHangUp(avChatData);
    }

    public void onHangUp(AVChatCommonEvent chatCommonEvent) {
        Log.e("WYC","对方或自己挂断");
        // endCall's 3000 ms guard absorbs a second hang-up or timeout arriving right after this
        // one.
        callManager.endCall("某一方挂断，通话结束");
    }
}
