package com.eltalin.xys.model.entry;

/**
 * Reply of the online status actions; type 2 is do-not-disturb.
 */
public class NoDisturbResult {
	private int status;
	private String content;
	/**
	 * Reads 0 when absent, which is not the do-not-disturb value.
	 */
	private int type;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public int getType() {
		return type;
	}
}
