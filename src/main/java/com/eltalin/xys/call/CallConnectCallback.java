package com.eltalin.xys.call;

import android.util.Log;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Called by the call SDK when an outgoing call request completes; success lets the call state
 * listener start timing the connection, failures are only logged.
 */
class CallConnectCallback implements AVChatCallback {

  final CallManager manager;

  CallConnectCallback(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onSuccess(Object o) {
    // The raw callback type hands back an Object, so the cast assumes the SDK delivers AVChatData
    // here.
    this.onCallConnected((AVChatData) o);
  }

  @Override
  public void onException(Throwable throwable) {
    Log.e("WYC", "exception == " + throwable.getMessage());
  }

  @Override
  public void onFailed(int i) {
    Log.e("WYC", "failCode == " + i);
  }

  public void onCallConnected(AVChatData avChatData) {
    Log.e("WYC", "onSuccess");
    if ((manager.callStateListener != null)) {
      manager.callStateListener.onCallCanceled();
    }
  }

}
