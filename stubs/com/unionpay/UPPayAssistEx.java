// Stand-in for UnionPay's payment plugin entry com.unionpay.UPPayAssistEx: there is no UnionPay
// service, so the payment screen it opens answers unpaid (cancelled).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

/**
 * Opens the payment screen for a trade number; its answer comes back to the activity's
 * onActivityResult with the extra "pay_result".
 */
public class UPPayAssistEx {

    /** Request code of the payment screen. */
    private static final int REQUEST_PAY = 10;

    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }
}
