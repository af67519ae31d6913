/*
 * On an incoming call, records chatId and the incoming flag in CallManager, then gets the caller's
 * profile: in the foreground it queries at once, in the background it opens MainActivity and
 * leaves the account for a later requestCallerInfo.
 */
package com.eltalin.xys.call;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.eltalin.xys.controller.CustomeApplication;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.util.DeviceUtil;

/**
 * 来电的监听
 */
class IncomingCallObserver implements Observer<AVChatData> {
    final CallManager callManager;

    IncomingCallObserver(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onEvent(AVChatData avChatData) {
        onIncomingCall(avChatData);
    }

    public void onIncomingCall(AVChatData data) {
        Log.e("WYC", "别人打进来电话了,账号" + data.getAccount());
        // Set here so endCall can report this call to the server when it ends.
        callManager.chatId = data.getChatId();
        callManager.setIncoming(true);
        // 如果当前app处于后台
        if(DeviceUtil.isAppInBackground(CustomeApplication.getContext())) {
            MainActivity.start(CustomeApplication.getContext(), data.getAccount());
            // Saved for CallManager.requestCallerInfo, which reads it only while incoming is true.
            callManager.callerAccount = data.getAccount();
        } else {
            new UserProfileModel(callManager.new VoipUserInfoCallback()).queryCallingUser(data.getAccount());
        }
    }
}
