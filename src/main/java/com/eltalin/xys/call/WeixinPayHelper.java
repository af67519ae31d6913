/*
 * Turns the JSON payment parameters returned by the server into a WeChat PayReq and hands it to
 * the WeChat client through the IWXAPI created in the constructor. Both public entry points pass
 * the string straight to the same private sender. A malformed string or a missing key shows a
 * toast instead of throwing.
 */
package com.eltalin.xys.call;

import android.app.Activity;
import android.content.Context;

import com.eltalin.xys.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：把服务器下单返回的支付参数（JSON）交给微信客户端
 */
public class WeixinPayHelper {

    private final IWXAPI api;

    public WeixinPayHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
    }

    /**
     * U币充值的支付
     */
    public void pay(Activity activity, String wxpaylist) {
        sendPayReq(wxpaylist);
    }

    /**
     * 商城订单的支付
     */
    public void payWithBackupUrl(Activity activity, String wxpaylist) {
        sendPayReq(wxpaylist);
    }

    private void sendPayReq(String wxpaylist) {
        try {
            JSONObject json = new JSONObject(wxpaylist);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            // The app is registered with the appid taken from the payload just before the request
            // is sent.
            api.registerApp(req.appId);
            api.sendReq(req);
        } catch (JSONException e) {
            // getString throws when any of the seven keys is absent, so a single missing field
            // lands here and no request goes out.
            e.printStackTrace();
            ToastUtil.showToast("支付信息有误");
        }
    }
}
