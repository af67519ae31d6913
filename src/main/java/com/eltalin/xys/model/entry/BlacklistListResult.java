/*
 * Holds the blacklist reply: a status, a message text and the blocked users. Each user is listed
 * with a buid, a name, an avatar, a star count and an honor text.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the blacklist query: the blocked users.
 */
public class BlacklistListResult {
	private int status;
	private String content;
	private List<BlackList> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<BlackList> getData() {
		return data;
	}

	/**
	 * One blocked user.
	 */
	public static class BlackList {
		private int buid;
		private String username;
		private String avatar;
		/**
		 * An int count kept as sent; nothing here bounds its range.
		 */
		private int stars;
		private String honor;

		public int getBuid() {
			return buid;
		}

		public String getUsername() {
			return username;
		}

		public String getAvatar() {
			return avatar;
		}

		public int getStars() {
			return stars;
		}

		public String getHonor() {
			return honor;
		}
	}
}
