/*
 * Holds status, message and the remeInfo list of replies to the user. Each row carries pid, fid,
 * luid, lcnumber and authorid ints plus author, avatar, dateline, subject, message, fname and voip
 * strings.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the replies to me.
 */
public class ReplyMeResult {
	private int status;
	private String content;
	private List<ReplymeInfo> remeInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<ReplymeInfo> getRemeInfo() {
		return remeInfo;
	}

	/**
	 * One reply to me.
	 */
	public static class ReplymeInfo {
		/**
		 * Rows here are keyed by pid, not by the tid that MyReplyResult's rows use.
		 */
		private int pid;
		private int fid;
		private int luid;
		private int lcnumber;
		private int authorid;
		private String author;
		private String avatar;
		private String dateline;
		private String subject;
		private String message;
		private String fname;
		/**
		 * A String here, while VoicerListData keeps a VoipData object under the same name.
		 */
		private String voip;

		public int getPid() {
			return pid;
		}

		public int getFid() {
			return fid;
		}

		public int getLuid() {
			return luid;
		}

		public int getLcnumber() {
			return lcnumber;
		}

		public int getAuthorid() {
			return authorid;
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

		public String getVoip() {
			return voip;
		}
	}
}
