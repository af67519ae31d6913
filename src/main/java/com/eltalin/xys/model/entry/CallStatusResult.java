package com.eltalin.xys.model.entry;

/**
 * Reply of a call status poll: the call's duration so far.
 */
public class CallStatusResult {
	private int status;
	private String content;
	private int duration;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	/**
	 * An absent duration reads as 0, the int default, the same as a zero duration.
	 */
	public int getDuration() {
		return duration;
	}
}
