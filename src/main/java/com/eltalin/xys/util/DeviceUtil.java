/*
 * Static helpers for the running process and the device. They find this process's name, tell
 * whether the app is in the foreground and bring its task forward. They also read a device id and
 * manifest meta-data, and let an Activity's window show over the lock screen. Each helper reads
 * from the Context or Activity it is given and keeps no fields between calls.
 */
package com.eltalin.xys.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.List;
import java.util.UUID;

/**
 * 设备与进程相关的工具
 */
public class DeviceUtil {

    /**
     * 当前进程名，找不到时返回null
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Matches by pid, so in a multi-process app this returns the name of the process
                // the caller runs in.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * 设备标识：系统的ANDROID_ID，取不到时用随机UUID
     */
    public static String getDeviceId2(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // The fallback is a random UUID with its dashes removed (32 hex characters). It is not
            // stored, so each call that reaches this line returns a different value.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }

    /**
     * 读取Manifest中application下meta-data的字符串值，没有时返回null
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(key);
                // String.valueOf turns non-string values into text; for example, an integer
                // meta-data value 123 is returned as "123".
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 本应用的进程不在前台时返回true
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only the process whose name equals the package name is checked, so other
                // processes of the app are ignored.
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // A missing process list, or no matching process, counts as background.
        return true;
    }

    /**
     * 把应用的任务栈带到前台
     */
    public static void bringAppToFront(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is required when the Context is not an Activity. Together
            // with RESET_TASK_IF_NEEDED, the launch intent resumes an existing task, as a tap on
            // the launcher icon does.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /**
     * 在锁屏上显示并点亮屏幕
     */
    public static void unlockScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
