package com.eltalin.xys.model.entry;

/**
 * Reply of a normal or special call request: data is the order id.
 */
public class NomalCallResult {
	private int status;
	private String content;
	/**
	 * Reads 0 when absent, so a missing order id cannot be told from an id of 0.
	 */
	private int data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public int getData() {
		return data;
	}
}
