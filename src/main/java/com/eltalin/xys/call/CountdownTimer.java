/*
 * Keeps one 60-second countdown for the whole process, run on a java.util.Timer thread. start
 * begins the countdown unless one is already running. Each tick lowers the count under the
 * object's lock and then tells every registered listener, and the last tick or stop cancels the
 * timer and sets the count to 0. Screens add and remove listeners around their lifetime and can
 * read getCountdown to resume showing a running count.
 */
package com.eltalin.xys.call;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 获取验证码的倒计时，全局一个，离开界面后继续计时，下一个界面可以接着显示
 */
public class CountdownTimer {

    /** 倒计时秒数 */
    private static final int COUNTDOWN_SECONDS = 60;

    private static CountdownTimer instance;

    /**
     * 每秒回调剩余秒数，到0时结束；在计时线程上回调，界面操作需转到主线程
     */
    public interface CountdownListener {
        void onTick(int remaining);
    }

    /**
     * Copy-on-write, so listeners can be added or removed from the UI thread while the timer
     * thread is iterating over them.
     */
    private final List<CountdownListener> listeners = new CopyOnWriteArrayList<CountdownListener>();

    private Timer timer;

    /**
     * The timer thread writes this under the lock, and getCountdown reads it without the lock,
     * which is why it is volatile.
     */
    private volatile int countdown;

    private CountdownTimer() {
    }

    public static synchronized CountdownTimer getInstance() {
        if (instance == null) {
            instance = new CountdownTimer();
        }
        return instance;
    }

    public void addListener(CountdownListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CountdownListener listener) {
        listeners.remove(listener);
    }

    /**
     * 剩余秒数，没有在计时时为0
     */
    public int getCountdown() {
        return countdown;
    }

    /**
     * 从头开始计时；已经在计时时不做任何事
     */
    public synchronized void start() {
        // A second start while the countdown is running keeps the current count instead of
        // resetting it to 60.
        if (timer != null) {
            return;
        }
        countdown = COUNTDOWN_SECONDS;
        timer = new Timer();
        // The first tick comes after one second and then one each second, reporting 59, 58 and so
        // on down to 0, so the final callback arrives 60 seconds after start.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 1000, 1000);
    }

    /**
     * 停止计时，剩余秒数归0
     */
    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        countdown = 0;
    }

    private void tick() {
        int remaining;
        synchronized (this) {
            // A tick that was already running when stop cancelled the timer sees null here and
            // reports nothing.
            if (timer == null) {
                return;
            }
            remaining = --countdown;
            // The tick that reaches 0 ends the countdown itself, so the next start can create a
            // new timer.
            if (remaining <= 0) {
                timer.cancel();
                timer = null;
                countdown = 0;
            }
        }
        // Listeners are called outside the lock, on the timer thread.
        for (CountdownListener listener : listeners) {
            listener.onTick(remaining);
        }
    }
}
