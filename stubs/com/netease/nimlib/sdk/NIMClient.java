// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.NIMClient (the SDK needs NetEase's
// servers): init, login and status complete locally.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the SDK: start-up, the services and the online status.
 */
public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
    private static Context context;

    /**
     * Starts the SDK; with a login info it logs in at once, as an automatic login.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        // A new application is a new process: the SDK starts without the services (observers,
        // login) that an earlier one set up.
        synchronized (NIMClient.class) {
            if (NIMClient.context != null && NIMClient.context != context.getApplicationContext()) {
                services.clear();
            }
        }
        NIMClient.context = context.getApplicationContext();
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    /**
     * The one instance of a service class.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                // Here a service must be a class with a no-argument constructor, while the SDK's
                // services are interfaces it implements itself.
                service = serviceClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no such service: " + serviceClass.getName(), e);
            }
            services.put(serviceClass, service);
        }
        return (T) service;
    }

    /**
     * The stand-in's own: the application context given to init, for the call engine.
     */
    public static Context getContext() {
        return context;
    }

    public static StatusCode getStatus() {
        return getService(AuthServiceObserver.class).getStatus();
    }

    private static boolean notificationOn = true;

    /**
     * Turns the status bar notifications for new messages on or off. The stand-in posts no
     * notifications; it keeps the switch.
     */
    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    /**
     * The stand-in's own: whether new-message notifications are switched on.
     */
    public static boolean isNotificationOn() {
        return notificationOn;
    }
}
