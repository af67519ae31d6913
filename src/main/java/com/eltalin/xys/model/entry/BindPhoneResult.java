package com.eltalin.xys.model.entry;

/**
 * Reply of the bound phone query.
 */
public class BindPhoneResult {
	private int status;
	private String content;
	private String mobile;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	/**
	 * mobile stays null, not empty, unless the reply sets it.
	 */
	public String getMobile() {
		return mobile;
	}
}
