/*
 * Singleton that, while a user is logged in, calls uploadLastTime through UploadTask at once and
 * then every 300000 ms, five minutes. start always cancels any earlier timer first, so a start
 * while logged out leaves nothing scheduled.
 */
package com.eltalin.xys.call;

import com.eltalin.xys.notify.UserConfig;

import java.util.Timer;

/**
 * 上传时间定时器
 */
public class UploadScheduler {
    private static UploadScheduler instance;
    private Timer timer;

    private UploadScheduler() {

    }

    public static UploadScheduler getInstance() {
        if (instance == null) {
            instance = new UploadScheduler();
        }
        return instance;
    }

    public void start() {
        stop();
        if (UserConfig.getInstance().isLoggedIn()) {
            timer = new Timer();
            timer.schedule(new UploadTask(this), 0, 300000);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer=null;
        }
    }

}
