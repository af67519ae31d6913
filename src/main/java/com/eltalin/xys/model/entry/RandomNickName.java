/*
 * Holds a status code, a message and one nickname string, and the getters return the stored values
 * unchanged.
 */
package com.eltalin.xys.model.entry;

/**
 * Reply of the random nickname request.
 */
public class RandomNickName {
	private int status;
	private String content;
	private String nickname;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public String getNickname() {
		return nickname;
	}
}
