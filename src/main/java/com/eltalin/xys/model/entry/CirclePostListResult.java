/*
 * Holds a forum's post list: a status, a message text and the threadLists entries. Each PostList
 * carries ids, author details, text, times, counts and attachment strings. The nested ThemeInfo
 * type is also the header type used by CirclePostListHeadResult, so both replies share it.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of a forum's post list.
 */
public class CirclePostListResult {
	private int status;
	private String content;
	private List<PostList> threadLists;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<PostList> getThreadLists() {
		return threadLists;
	}

	/**
	 * One post of a forum's list.
	 */
	public static class PostList {
		private int tid;
		private int fid;
		private int authorid;
		private String author;
		private String avatar;
		private int gender;
		private int stars;
		private String honor;
		/**
		 * An int flag kept as sent; this class gives it no meaning beyond the value.
		 */
		private int isSeiyuu;
		private String threadIcon;
		private String message;
		/**
		 * dateline and lastpost stay strings exactly as sent; nothing here parses them, so
		 * formatting and sorting by time are left to the caller.
		 */
		private String dateline;
		private String lastpost;
		/**
		 * countComment and countAuthor are ints from the reply and are not worked out from any
		 * list here.
		 */
		private int countComment;
		private int countAuthor;
		/**
		 * Attachments as a list of strings, in the order the reply gives them.
		 */
		private List<String> attachmentL;

		public int getTid() {
			return tid;
		}

		public int getFid() {
			return fid;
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

		public int getGender() {
			return gender;
		}

		public int getStars() {
			return stars;
		}

		public String getHonor() {
			return honor;
		}

		public int getIsSeiyuu() {
			return isSeiyuu;
		}

		public String getThreadIcon() {
			return threadIcon;
		}

		public String getMessage() {
			return message;
		}

		public String getDateline() {
			return dateline;
		}

		public String getLastpost() {
			return lastpost;
		}

		public int getCountComment() {
			return countComment;
		}

		public int getCountAuthor() {
			return countAuthor;
		}

		public List<String> getAttachmentL() {
			return attachmentL;
		}
	}

	/**
	 * A forum's header.
	 */
	public static class ThemeInfo {
	}
}
