/*
 * Builds a quoted key=value order string, signs it with RSA through RsaSigner, and hands the
 * signed payload to a background PayRunnable. pay and payWithTradeNo store the trade number and
 * reset notifyUrl before calling startPayment. Those assignments must come first because
 * buildOrderInfo reads the fields rather than parameters. notifyUrl is static, so every instance
 * shares it.
 */
package com.eltalin.xys.call;

import android.app.Activity;

import com.eltalin.xys.util.RsaSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayPayer {
	public static final int FLAG_ONE = 1;
	public static final int FLAG_TWO = 2;
	public static final String NOTIFY_URL = "http://www.payapp.example/notify_url.php?code=alipay";
	private String outTradeNo;
	private static final String API_NOTIFY_URL = "http://api.payapp.example/interface/notify_url.php";
	/**
	 * Static and written through this, so a payment started by one instance changes the value the
	 * next order string of any instance will carry.
	 */
	public static String notifyUrl;

	/**
	 * Records the trade number in the field that getOutTradeNo later reads, then starts the
	 * payment with an empty subject and body.
	 */
	public void pay(Activity activity, double pay, String outTradeNo) {
		this.outTradeNo = outTradeNo;
		this.notifyUrl = "";
		startPayment(activity, "", "", pay);
	}

	public void payWithTradeNo(Activity activity, double pay, String outTradeNo) {
		this.outTradeNo = outTradeNo;
		this.notifyUrl = "";
		startPayment(activity, "", "", pay);
	}

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	private void startPayment(Activity activity, String subject, String body, double price) {
		// order
		String orderInfo = buildOrderInfo(subject, body, String.valueOf(price));
		// sign
		String sign = sign(orderInfo);
		// A null signature skips the payment entirely: no thread is started and nothing reaches
		// the caller.
		if (sign != null) {
			// encode
			try {
				// The signature is URL-encoded as UTF-8; if encoding throws, the unencoded
				// signature is kept and used.
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// The payload is the order info, then the sign pair, then the sign-type pair, e.g.
			// ...&it_b_pay="30m"&return_url="m.alipay.com"&sign="abc"&sign_type="RSA".
			final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
			// The pay call runs on a new thread, and PayRunnable posts the result through EventBus
			// rather than returning it here.
			Runnable payRunnable = new PayRunnable(this, activity, payInfo);
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String buildOrderInfo(String subject, String body, String price) {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + "PARTNER_ID" + " \"";

		orderInfo += "";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";
		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";
		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";
		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";
		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 获取外部订单号
	 * 
	 */
	private String getOutTradeNo() {
		return outTradeNo;
	}

	public String sign(String content) {
		return RsaSigner.sign(content, "");
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

}
