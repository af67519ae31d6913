package com.netease.nrtc.engine;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the control executor's thread. It is a daemon, as nothing shuts the executor down.
 */
final class ControlThreadFactory implements ThreadFactory {

    ControlThreadFactory(RtcControl c) {
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Every thread this factory makes has the same name and is a daemon.
        Thread thread = new Thread(r, "RTC_CONTROL");
        thread.setDaemon(true);
        return thread;
    }
}
