package com.eltalin.xys.model.entry;

import com.eltalin.xys.entry.CallingUserInfo;

/**
 * Reply of the user lookup by call account.
 */
public class CallingUserInfoResult {
	private int status;
	private String content;
	private CallingUserInfo userInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	/**
	 * userInfo stays null unless set, so check it before reading its fields.
	 */
	public CallingUserInfo getUserInfo() {
		return userInfo;
	}
}
