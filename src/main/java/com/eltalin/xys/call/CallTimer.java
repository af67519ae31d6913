/*
 * Singleton call timer: start drives a java.util.Timer that runs CallTimerTask once a second,
 * listeners are registered here, and stop cancels the timer and posts an EventBus message when the
 * call was marked running.
 */
package com.eltalin.xys.call;

import android.os.Message;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CallTimer {

    private static CallTimer instance;
    boolean running = false;
    List<CallTimerListener> listeners = new ArrayList<>();
    int elapsedSeconds;
    private Timer timer;

    public static CallTimer getInstance() {
        if (instance == null) {
            instance = new CallTimer();
        }
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean value) {
        running = value;
    }

    public void start() {
        // Restarting calls stop first, so a live timer is cancelled, and may post its stop
        // message, before the count resets to zero.
        if (timer != null)
            stop();
        timer = new Timer();
        elapsedSeconds = 0;
        timer.schedule(new CallTimerTask(this), 0, 1000);
    }

    String formatTime(int seconds) {
        // For 3725 seconds: h=1, m=125/60=2, s=5, giving "01:02:05"; hours above 99 print with
        // more than two digits.
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;
        return padTwoDigits(h) + ":" + padTwoDigits(m) + ":" + padTwoDigits(s);
    }

    private String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            elapsedSeconds = 0;
            // The stop message, code 495 with arg1 0, goes out only if setRunning(true) was called
            // earlier; running is then cleared.
            if (running) {
                Message msg = Message.obtain();
                msg.what = 495;
                msg.arg1 = 0; //timer stop
                EventBus.getDefault().post(msg);
            }
            running = false;
        }
    }

    public void addListener(CallTimerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CallTimerListener listener) {
        listeners.remove(listener);
    }

    public interface CallTimerListener {
        void onTick(int elapsedSeconds);

        void onTickMessage(int elapsedSeconds, String timerString);
    }

}
