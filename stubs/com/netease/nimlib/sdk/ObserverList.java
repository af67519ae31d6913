// Part of the stand-in for the NetEase IM SDK (not an SDK class): the observers registered for
// one kind of event, told on the main thread as the SDK tells them.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observers kept by an observe call: register=true adds one, false removes it.
 */
public class ObserverList<T> {

    private final List<Observer<T>> observers = new CopyOnWriteArrayList<Observer<T>>();

    public void register(Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Tells every observer registered now about the event, on the main thread.
     */
    public void dispatch(final T event) {
        for (final Observer<T> observer : observers) {
            post(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(event);
                }
            });
        }
    }

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
