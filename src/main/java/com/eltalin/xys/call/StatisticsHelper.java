/*
 * Static helpers that pass statistics events, named by the constants here, on to com.umeng.a.g
 * with the given context.
 */
package com.eltalin.xys.call;

import android.content.Context;

import java.util.HashMap;

import org.litepal.util.LogUtil;

/**
 * 统计事件帮助方法
 *
 */
public class StatisticsHelper {
    public static final String UCOIN_RECHARGE_EVENT = "ucoin_recharge";  // uCoin充值
    public static final String CONNECT_TIME_EVENT =  "phone_connect_time"; //接听电话的时间

    public static void reportEvent(Context context, String event) {
        com.umeng.a.g.b(context, event);
    }

    public static void reportCallDuration(Context context, String event, int duration) {
        // The duration is logged first, then sent along with the event name and an empty HashMap.
        LogUtil.d("发送的接听电话所用时间是="+duration);
        com.umeng.a.g.a(context, event, new HashMap<String, String>(), duration);
    }
}
