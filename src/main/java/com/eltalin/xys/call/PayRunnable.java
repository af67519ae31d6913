/*
 * Background task that runs the Alipay PayTask on the signed payload built by AlipayPayer. It then
 * posts the raw result string as an android.os.Message on the default EventBus, with a fixed what
 * code that subscribers can match on.
 */
package com.eltalin.xys.call;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import de.greenrobot.event.EventBus;

class PayRunnable implements Runnable {
	private final Activity activity;
	private final String payInfo;
	final AlipayPayer outer;

	PayRunnable(AlipayPayer outerparam,Activity activity, String payInfo) {
		this.outer=outerparam;
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(payInfo);

		// 通过EventBus传递支付结果
		Message msg = Message.obtain();
		msg.what = 493;
		msg.obj = result;

		EventBus.getDefault().post(msg);
	}
}
