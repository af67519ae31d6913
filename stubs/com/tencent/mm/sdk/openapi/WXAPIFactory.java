// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: there is no WeChat app
// here, so no request reaches it and nothing is ever paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Makes the API object for an app id.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            /** The WeChat app is not installed, so the app can't register with it. */
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            /** The WeChat app is not installed, so the request is not sent. */
            @Override
            public boolean sendReq(PayReq req) {
                Log.d("WXAPI", "WeChat is not installed; pay request " + req.prepayId + " not sent");
                return false;
            }
        };
    }
}
