package com.eltalin.xys.model.entry;

/**
 * Reply of a quick call request.
 */
public class QuickCallResult {
	/**
	 * Same shape as StatusResult, but a separate type.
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
