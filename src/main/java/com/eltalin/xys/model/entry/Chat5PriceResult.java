package com.eltalin.xys.model.entry;

/**
 * Reply of the chat price actions: code and the paid chat's remaining seconds.
 */
public class Chat5PriceResult {
	private int status;
	private String content;
	private int code;
	private int duration;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	/**
	 * code and status are separate ints, and each reads as 0 when absent from the reply.
	 */
	public int getCode() {
		return code;
	}

	public int getDuration() {
		return duration;
	}
}
