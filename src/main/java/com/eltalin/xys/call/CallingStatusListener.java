/*
 * Checks each server reply about an ongoing call and hangs up when the reply is missing or
 * refused.
 */
package com.eltalin.xys.call;

import android.os.Message;

import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.CallStatusResult;
import com.eltalin.xys.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

class CallingStatusListener extends CallInvitationResultAdapter {

  final CallTimerTask manager;
  CallingStatusListener(CallTimerTask manager) {
    this.manager = manager;
  }

  @Override
  public void requestSubmitCallingStatuResult(CallStatusResult result) {
    // With no reply, posts what 507 and hangs up without showing a toast.
    if (result == null) {
      Message message = Message.obtain();
      message.what = 507;
      EventBus.getDefault().post(message);
      CallManager.getInstance().hangUpCall();
      return;
    }
    // Any status other than 1 posts 507, shows the server's content text, then hangs up. The
    // duration is not read on this path.
    if (result.getStatus() != 1) {
      Message message = Message.obtain();
      message.what = 507;
      EventBus.getDefault().post(message);
      ToastUtil.showToast(result.getContent());
      CallManager.getInstance().hangUpCall();
      return;
    }
    int duration1 = result.getDuration();

    // A remaining duration of exactly 1 posts what 512. Any other value is only logged, for
    // example 5 produces no message.
    if (duration1 == 1) {
      Message message = Message.obtain();
      message.what = 512;
      EventBus.getDefault().post(message);
    }
    LogUtil.d("剩余通话时间：" + duration1);

  }
}
