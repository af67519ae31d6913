/*
 * Runs on each CallTimer tick: broadcasts the formatted count over the EventBus, calls every
 * CallTimerListener, checks order status with the server, then advances the counter it shares with
 * CallTimer.
 */
package com.eltalin.xys.call;

import android.os.Message;

import com.eltalin.xys.model.VoicerRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.TimerTask;

import org.litepal.util.LogUtil;

class CallTimerTask extends TimerTask {
    final CallTimer timer;

    CallTimerTask(CallTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // 将计时信息广播到其他界面
        if(timer.running && timer.elapsedSeconds % 2 == 0) {
            Message msg = Message.obtain();
            msg.what = 495;
            msg.obj = timer.formatTime(timer.elapsedSeconds);
            msg.arg1 = 1;
            EventBus.getDefault().post(msg);
        }
        // 向注册的计时器监听者发送计时信息
        for (CallTimer.CallTimerListener l : new ArrayList<CallTimer.CallTimerListener>(timer.listeners)) {
            l.onTick(timer.elapsedSeconds);
            l.onTickMessage(timer.elapsedSeconds, timer.formatTime(timer.elapsedSeconds));
        }
        // 每60秒向服务器请求订单状态
        if(timer.elapsedSeconds % 60 == 0) {
            int nomalOrderId = CallManager.getInstance().getCallingUserInfo().getNomalOrderId();
            LogUtil.d("CallTimeManage == " + nomalOrderId);
            if (nomalOrderId != 0) {
                LogUtil.d("请求订单状态。。。。。。。。");
                long chatId = CallManager.getInstance().getChatId();
                new VoicerRequest(new CallingStatusListener(this)).calling(chatId, nomalOrderId, new CallErrorListener(this));
            }
        }
        // Incremented last, so the first tick reports 0.
        timer.elapsedSeconds++;
    }
}
