package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of a floor's comments.
 */
public class MoreCommentResult {
	private int status;
	private String content;
	/**
	 * CommentInfo here means the nested class below, which shadows the top-level class of the same
	 * name.
	 */
	private List<CommentInfo> fthreadInfotwo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<CommentInfo> getFthreadInfotwo() {
		return fthreadInfotwo;
	}

	/**
	 * One comment on a floor; sparentid 0 when it answers the floor itself.
	 */
	public static class CommentInfo {
		private String author;
		private String replyAuthor;
		/**
		 * An absent value also reads 0.
		 */
		private int sparentid;
		private String message;

		public String getAuthor() {
			return author;
		}

		public String getReplyAuthor() {
			return replyAuthor;
		}

		public int getSparentid() {
			return sparentid;
		}

		public String getMessage() {
			return message;
		}
	}
}
