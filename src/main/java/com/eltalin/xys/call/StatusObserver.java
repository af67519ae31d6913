/*
 * Reacts to login status changes reported by the messaging SDK.
 */
package com.eltalin.xys.call;

import android.os.Message;
import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

class StatusObserver implements Observer<StatusCode> {

  final CallManager manager;

  StatusObserver(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onEvent(StatusCode statusCode) {
    this.onStatusChanged(statusCode);
  }

  public void onStatusChanged(StatusCode statusCode) {
    // When the SDK will not log in again by itself, posts what 486 and then logs out through the
    // manager. The post happens before the logout.
    if (statusCode.wontAutoLogin()) {
      Log.e("WYC", "你已经被对方挤掉");
      Message message = Message.obtain();
      message.what = 486;
      EventBus.getDefault().post(message);
      manager.logout();
    } else {
      // Network loss and the unlogged-in state are only logged. Any other status code is ignored.
      if (statusCode == StatusCode.NET_BROKEN) {
        LogUtil.d("WYCloundManage---网络断开");
      } else if (statusCode == StatusCode.UNLOGIN) {
        LogUtil.d("WYCloundManage---UnLogin");
      }
    }
  }

}
