/*
 * Runs independent ten-second countdowns keyed by string, each driven by its own java.util.Timer
 * that fires once a second. startCountdown stores a CountdownState in the map and schedules a
 * CountdownTask, which decrements that state and reports ticks and the finish to the one listener
 * given at construction.
 */
package com.eltalin.xys.call;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownManager {
	//倒数秒数
	private static final int COUNTDOWN_SECONDS = 10;
	
	/**
	 * onCountdownStart is called on the caller's thread. Tick and finish calls come from the key's
	 * own Timer thread.
	 */
	public interface CountdownListener {
		public void onCountdownStart(String key, int timeOut);
		public void onCountdownTick(String key, int timeOut);
		public void onCountdownFinished(String key);
	}
	
	private CountdownListener listener;
	
	//管理计时器
	private Map<String, CountdownState> countdowns = new HashMap<String, CountdownState>();
	
	public class CountdownState {
		private String key;
		private int remaining;
		private Timer timer;
		public String getKey() {
			return key;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public int getRemaining() {
			return remaining;
		}
		public void setRemaining(int remaining) {
			this.remaining = remaining;
		}
		public Timer getTimer() {
			return timer;
		}
		public void setTimer(Timer timer) {
			this.timer = timer;
		}
	}
	
	/**
	 * The countdown task
	 * 
	 * 
	 */
	class CountdownTask extends TimerTask {
		private String key;
		public CountdownTask(String key) {
			this.key = key;
		}
		public void run() {
			CountdownState cs = countdowns.get(key);
			// Starting from 10, the first run at zero delay reports tick 9. The run nine seconds
			// later reaches 0, reports finished and cancels the timer, so nine ticks come before
			// the finish.
			int remain = cs.getRemaining() - 1;
			cs.setRemaining(remain);
			if(remain <= 0) {
				listener.onCountdownFinished(key);
				cs.getTimer().cancel();
			} else {
				listener.onCountdownTick(key, remain);
			}
		}
	}
	
	/**
	 * Constructor
	 * 
	 * @param listener
	 */
	public CountdownManager(CountdownListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Starting the countdown
	 * 
	 * @param key
	 */
	public void startCountdown(String key) {
		// Restarting a key cancels its old timer before new state replaces it in the map.
		if(countdowns.containsKey(key)) {
			countdowns.remove(key).getTimer().cancel();
		}
		
		Timer t = new Timer();
		CountdownState cs = new CountdownState();
		cs.setKey(key);
		cs.setRemaining(COUNTDOWN_SECONDS);
		cs.setTimer(t);
		
		countdowns.put(key, cs);
		t.schedule(new CountdownTask(key), 0, 1000);
		
		listener.onCountdownStart(key, COUNTDOWN_SECONDS);
	}
}
