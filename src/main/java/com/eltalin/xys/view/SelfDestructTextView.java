/*
 * Text view that shows a self-destruct countdown for an IMMessage, started directly or from a
 * server-time check in updateCountdown. Ticks are posted one second apart to a CountdownRunnable,
 * which reads and writes this view's package-private fields. updateCountdown does nothing while
 * reducing is set, and each status change goes to the optional listener.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.entry.IMMessage;

public class SelfDestructTextView extends TextView {
	public SelfDestructTextView(Context context) {
		this(context, null);
	}

	public SelfDestructTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelfDestructTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundResource(R.drawable.special_chat_locked2_1);
	}

	OnSelfDestructStatusListener selfDestructListener;
	int secondsLeft;
	IMMessage message;
	boolean reducing = false;

	/**
	 * Must be called before startCountdown or updateCountdown, because both dereference message.
	 */
	public void setIMMessage(IMMessage message) {
		this.message = message;
	}

	void scheduleTick(final Handler handler) {
		reducing = true;
		handler.postDelayed(new CountdownRunnable(this, handler), 1000);
	}

	public void updateCountdown(long startTime) {
		if (!reducing) {
			long endTime = com.eltalin.xys.notify.SystemConfig.getInstance()
					.getServerTime();
			// Milliseconds elapsed by the server clock; zero or negative leaves the view
			// unchanged.
			long num = endTime - startTime;

			if (num > 0) {
				if (num < 10000) {
					// Whole seconds remaining, e.g. 3500 ms elapsed gives 6.
					int left = (int) ((10000 - num) / 1000);
					startCountdown(left);
				} else {
					// status 3: self-destruct finished
					setText("");
					message.setSelfDesturbStatu(3);
					setBackgroundResource(R.drawable.special_chat_locked2_1);
					if(selfDestructListener != null) 
						selfDestructListener.onSelfDestruct(message);
				}
			}
		}
	}

	public void startCountdown(int seconds) {
		// status 2: self-destruct counting down
		message.setSelfDesturbStatu(2);
		if(selfDestructListener != null) 
			selfDestructListener.onSelfDestruct(message);
		secondsLeft = seconds;
		setBackgroundResource(R.drawable.special_chat_countdown2_1);
		setText(String.valueOf(secondsLeft));
		// A new Handler binds to the calling thread's Looper, so this must run on a thread that
		// has one, normally the UI thread.
		scheduleTick(new Handler());
	}

	public boolean getIsReduceingStatu() {
		return reducing;
	}

	public interface OnSelfDestructStatusListener {
		public void onSelfDestruct(IMMessage message);
	}
	
	public void setOnSelfDestructStatusListener(OnSelfDestructStatusListener listener) {
		selfDestructListener = listener;
	}
}
