/*
 * Handles the peer's answer to an outgoing call: busy and reject end the call with different
 * history texts, while agree stores the chatId, tells the call listener and marks the call
 * connected if the device is ready.
 */
package com.eltalin.xys.call;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;

class CalleeAckObserver implements Observer<AVChatCalleeAckEvent> {
    final CallManager callManager;
    CalleeAckObserver(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onEvent(AVChatCalleeAckEvent ackInfo) {
        onCalleeAck(ackInfo);
    }

    public void onCalleeAck(AVChatCalleeAckEvent ackInfo) {
        // 根据对方的应答结果处理
        if(ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
            Log.e("WYC","对方正在忙");
            callManager.endCall("对方正在通话中");
        } else if(ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
            Log.e("WYC","对方拒绝接听");
            callManager.endCall("通话结束，对方正在忙");
        } else if(ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
            // 记录本次通话的chatId
            callManager.chatId = ackInfo.getChatId();
            Log.e("WYC","对方同意接听, chatId = " + callManager.chatId);
            // chatId is already set when onCallAccepted runs, so the listener can read it through
            // getChatId.
            if(callManager.callStateListener != null) {
                callManager.callStateListener.onCallAccepted();
            }
            // The call is marked as connected only when the device is ready; otherwise the call
            // is ended.
            // 如果设备初始化成功
            if(ackInfo.isDeviceReady()) {
                callManager.setCallConnected(true);
                Log.e("WYC","设备初始化成功，开始通话");
            } else {
                Log.e("WYC","设备初始化失败，无法进行通话");
                // On this path a listener gets onCallAccepted followed at once by onCallEnded.
                callManager.endCall("设备初始化失败，无法进行通话");
            }
        }
    }
}
