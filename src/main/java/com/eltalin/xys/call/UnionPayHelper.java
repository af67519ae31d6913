/*
 * Starts the UnionPay payment control with a trade number from the server and interprets its
 * result Intent. Both start methods make the same call in the same mode. onPayResult opens the
 * payment success screen or shows a toast.
 */
package com.eltalin.xys.call;

import android.app.Activity;
import android.content.Intent;

import com.eltalin.xys.controller.PaySuccessActivity;
import com.eltalin.xys.util.ToastUtil;
import com.unionpay.UPPayAssistEx;

/**
 * 银联支付：用服务器下单返回的交易流水号tn启动银联控件，结果从onActivityResult返回
 */
public class UnionPayHelper {

    /** "00" 正式环境 */
    private static final String MODE = "00";

    /**
     * U币充值的支付
     */
    public void startUnionPay(Activity activity, String tn) {
        UPPayAssistEx.startPay(activity, null, null, tn, MODE);
    }

    /**
     * 商城订单的支付
     */
    public void startUnionPayAlt(Activity activity, String tn) {
        UPPayAssistEx.startPay(activity, null, null, tn, MODE);
    }

    /**
     * 银联控件的返回：pay_result 为 success、fail 或 cancel
     */
    public void onPayResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A result with no extras is ignored.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String result = data.getExtras().getString("pay_result");
        // Results are matched case-insensitively; any other value, or no value, does nothing.
        if ("success".equalsIgnoreCase(result)) {
            activity.startActivity(new Intent(activity, PaySuccessActivity.class));
        } else if ("fail".equalsIgnoreCase(result)) {
            ToastUtil.showToast("支付失败");
        } else if ("cancel".equalsIgnoreCase(result)) {
            ToastUtil.showToast("你已取消了本次订单的支付");
        }
    }
}
