/*
 * Singleton that posts status-bar notifications which open an activity when tapped. notifyCall and
 * notifyMessage choose the target intent and wording, then both go through show, which builds the
 * notification and uses the type constant as its id. Sound and vibration are added only for
 * non-silent notifications and only when SystemConfig enables them.
 */
package com.eltalin.xys.call;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.eltalin.xys.R;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.VoipActivity;

public class NotificationHelper {

    public static final int TYPE_NEW_MESSAGE = 1;
    public static final int TYPE_CALL = 2;
    public static final int TYPE_SYSTEM = 3;
    private static NotificationHelper instance;

    private NotificationHelper() {

    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public void notifyCall(Context context, int accountType, String infomation) {
        Intent intent = null;
        // Account type 1 opens the ongoing-call screen from VoipActivity; any other value opens
        // MainActivity.
        if (accountType == 1) {
            intent = VoipActivity.createOngoingCallIntent(context);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        // Call notifications pass silent as true, so they never get default sound or vibration
        // here.
        show(TYPE_CALL, context, intent, "通话提醒", infomation, infomation, true);
    }

    public void notifyMessage(Context context, String info) {
        Intent intent = new Intent(context, MainActivity.class);
        show(TYPE_NEW_MESSAGE, context, intent, "新消息", info, info, false);
    }

    @SuppressLint("NewApi")
    public void show(int type, Context context, Intent intent, String title, String info, String tickerText, boolean silent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker(tickerText);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setContentTitle(title);
        builder.setContentText(info);
        builder.setContentIntent(pendingIntent);
        builder.setNumber(1);
        Notification notification = builder.build();
        // Auto-cancel is set on the builder and again on the flags, so tapping the notification
        // removes it.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        if (!silent) {
            if (SystemConfig.getInstance().isVoiceEnabled()) {
                notification.defaults = notification.defaults
                        | Notification.DEFAULT_SOUND;
            }
            if (SystemConfig.getInstance().isShakeEnabled()) {
                notification.defaults = notification.defaults
                        | Notification.DEFAULT_VIBRATE;
            }
        }
        // The id is the type, so a new notification of the same type replaces the previous one
        // rather than stacking; a second new-message alert overwrites the first.
        notificationManager.notify(type, notification);
    }

}
