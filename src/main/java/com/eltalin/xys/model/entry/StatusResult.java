package com.eltalin.xys.model.entry;

/**
 * Reply of an action that only reports success: status 1 is success, content the message to show.
 */
public class StatusResult {
	/**
	 * Any status other than 1, including 0 when absent, is not success.
	 */
	private int status;
	private String content;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}
}
