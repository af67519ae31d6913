// Stand-in for UnionPay's payment screen (com.unionpay.uppay.PayActivity): there is no UnionPay
// service, so it pays nothing and answers "cancel" unless a test sets another answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Finishes at once with its answer in the extra "pay_result": success, fail or cancel.
 */
public class PayActivity extends Activity {

    private static volatile String result = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }

    /**
     * For tests only: the answer every later payment gives; null restores "cancel".
     */
    public static void setResultForTest(String answer) {
        result = answer == null ? "cancel" : answer;
    }
}
