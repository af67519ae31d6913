/*
 * Turns the messaging SDK's login result into EventBus Messages: what 509 on success, and 513 on
 * either failure or exception.
 */
package com.eltalin.xys.call;

import android.os.Message;
import android.util.Log;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import de.greenrobot.event.EventBus;

class LoginCallback implements RequestCallback<LoginInfo> {

  final CallManager manager;

  LoginCallback(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onSuccess(LoginInfo loginInfo) {
    this.onLoginSuccess(loginInfo);
  }

  @Override
  public void onFailed(int code) {
    Log.e("WYC", "failCode == " + code);
    // 发个消息，提示登录失败

    Message message = Message.obtain();
    // The failure and exception paths post the same code, so subscribers cannot tell the two
    // apart.
    message.what = 513;
    EventBus.getDefault().post(message);
  }

  @Override
  public void onException(Throwable exception) {
    // String.valueOf turns a null exception message into the text "null" before logging.
    Log.e("WYC", String.valueOf(exception.getMessage()));
    // 发个消息，提示登录失败
    Message message = Message.obtain();
    message.what = 513;
    EventBus.getDefault().post(message);
  }

  public void onLoginSuccess(LoginInfo loginInfo) {
    Log.e("WYC", "登录成功");
    Message message = Message.obtain();
    message.what = 509;
    EventBus.getDefault().post(message);
  }
}
