/*
 * Holds status, message and a list of my reply rows. Each row carries tid, fid and luid ids, the
 * author and avatar, a dateline string, the subject, the message text and fname.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of my replies.
 */
public class MyReplyResult {
	private int status;
	private String content;
	private List<MyReplyInfo> forumPostInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<MyReplyInfo> getForumPostInfo() {
		return forumPostInfo;
	}

	/**
	 * One of my replies and its post.
	 */
	public static class MyReplyInfo {
		/**
		 * These rows are keyed by tid, while ReplyMeResult's rows use pid, so code handling both
		 * must not mix the two ids.
		 */
		private int tid;
		private int fid;
		private int luid;
		private String author;
		private String avatar;
		private String dateline;
		private String subject;
		private String message;
		private String fname;

		public int getTid() {
			return tid;
		}

		public int getFid() {
			return fid;
		}

		public int getLuid() {
			return luid;
		}

		public String getAuthor() {
			return author;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getDateline() {
			return dateline;
		}

		public String getSubject() {
			return subject;
		}

		public String getMessage() {
			return message;
		}

		public String getFname() {
			return fname;
		}
	}
}
