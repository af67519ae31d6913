// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq.
package com.tencent.mm.sdk.modelpay;

/**
 * A payment request for the WeChat app, signed by the server.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
