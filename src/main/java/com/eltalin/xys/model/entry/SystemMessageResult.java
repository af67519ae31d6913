package com.eltalin.xys.model.entry;

/**
 * Reply of the system message request.
 */
public class SystemMessageResult {
	/**
	 * No setters, so a field the reply leaves out reads as 0 or null.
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
