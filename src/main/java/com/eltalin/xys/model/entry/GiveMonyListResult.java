/*
 * Holds a status code, a message and the list of tips, each naming the tipper, their avatar and a
 * number.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of a post's tip history.
 */
public class GiveMonyListResult {
	private int status;
	private String content;
	private List<GiveMoney> threadsendList;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<GiveMoney> getThreadsendList() {
		return threadsendList;
	}

	/**
	 * One tip.
	 */
	public static class GiveMoney {
		private String userName;
		private String avatar;
		/**
		 * A plain int with no unit given here, 0 if never set.
		 */
		private int number;

		public String getUserName() {
			return userName;
		}

		public String getAvatar() {
			return avatar;
		}

		public int getNumber() {
			return number;
		}
	}
}
