/*
 * Runs one second of a SelfDestructTextView countdown: it decrements the view's seconds, then
 * either finishes the self-destruct at zero or shows the new value and queues the next tick on the
 * same Handler.
 */
package com.eltalin.xys.view;

import android.os.Handler;

import com.eltalin.xys.R;

class CountdownRunnable implements Runnable {

	final SelfDestructTextView owner;
	private final Handler handler;

	CountdownRunnable(SelfDestructTextView owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void run() {
		owner.secondsLeft--;
		if (owner.secondsLeft <= 0) {
			// 本次焚烧完成，代表已经端掉了一个焚烧需要传递给上层更新状态
			owner.setText("");
			owner.message.setSelfDesturbStatu(3);
			owner.setBackgroundResource(R.drawable.special_chat_locked2_1);
			if(owner.selfDestructListener != null)
				owner.selfDestructListener.onSelfDestruct(owner.message);
		} else {
			owner.setText(String.valueOf(owner.secondsLeft));
			owner.scheduleTick(this.handler);
			owner.reducing = false;
		}
	}
}
