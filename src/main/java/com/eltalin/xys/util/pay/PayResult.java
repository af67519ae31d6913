/*
 * Parses an Alipay result text into its resultStatus value; parseResult must be called before
 * getResultStatus returns anything other than null.
 */
package com.eltalin.xys.util.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，原文形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private static final String STATUS_PREFIX = "resultStatus={";

    private String rawResult;

    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * 从原文中取出resultStatus花括号里的值，没有时保持为null
     */
    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Example: "resultStatus={9000};memo={};result={}" splits into three items, and only the
        // first matches, giving "9000". A later matching item would overwrite an earlier one.
        for (String item : rawResult.split(";")) {
            if (item.startsWith(STATUS_PREFIX) && item.endsWith("}")) {
                resultStatus = item.substring(STATUS_PREFIX.length(), item.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
