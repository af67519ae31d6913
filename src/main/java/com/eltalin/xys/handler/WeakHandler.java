/*
 * Handler that holds its target only weakly. It forwards each message, together with the target,
 * to the subclass. Once the target is collected or clear() runs, messages are dropped.
 */
package com.eltalin.xys.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
	private final WeakReference<T> ref;
	
	public WeakHandler(T ref) {
	        this.ref = new WeakReference<T>(ref);
	}
	
	public void clear() {
	    ref.clear();
	}
	
	@Override
	public void handleMessage(Message msg) {
	    T ref = this.ref.get();
	    if (ref != null)
	        dispatchMessage(ref, msg);
	}
	
	protected abstract void dispatchMessage(T ref, Message msg);
}
