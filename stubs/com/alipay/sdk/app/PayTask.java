// Stand-in for Alipay's com.alipay.sdk.app.PayTask: there is no payment service, so every
// payment answers unpaid (cancelled) unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays an order and returns the result string
 * ({@code resultStatus={..};memo={..};result={..}}).
 */
public class PayTask {

    /** The unpaid answer: status 6001, the user cancelled. */
    public static final String RESULT_UNPAID = "resultStatus={6001};memo={cancelled};result={}";

    private static volatile String result = RESULT_UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * Ignores the order and pays nothing, unlike Alipay's PayTask, which pays it.
     */
    public String pay(String orderInfo) {
        return result;
    }

    /**
     * For tests only: the answer every later payment gives; null restores the unpaid answer.
     */
    public static void setResultForTest(String answer) {
        result = answer == null ? RESULT_UNPAID : answer;
    }
}
