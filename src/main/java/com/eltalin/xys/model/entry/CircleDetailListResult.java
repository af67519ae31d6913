/*
 * Holds a post's reply list, nested two levels deep: fthreadInfo lists the floors, and each floor
 * holds its own fthreadInfotwo list of comments. Each comment carries just an author and a
 * message.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of a post's reply list.
 */
public class CircleDetailListResult {
	private int status;
	private String content;
	private List<FthreadInfo> fthreadInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<FthreadInfo> getFthreadInfo() {
		return fthreadInfo;
	}

	/**
	 * One floor (reply) of a post, with its first comments.
	 */
	public static class FthreadInfo {
		private int pid;
		private int authorid;
		private String author;
		private String avatar;
		/**
		 * An int flag kept as sent, not a boolean.
		 */
		private int ismy;
		private int gender;
		private int stars;
		private String honor;
		private String dateline;
		private int lcnumber;
		private String message;
		/**
		 * Comments belong to the floor object, so reaching one takes two lookups: first the floor,
		 * then its comment list.
		 */
		private List<FthreadInfotwo> fthreadInfotwo;

		public int getPid() {
			return pid;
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

		public int getIsmy() {
			return ismy;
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

		public String getDateline() {
			return dateline;
		}

		public int getLcnumber() {
			return lcnumber;
		}

		public String getMessage() {
			return message;
		}

		public List<FthreadInfotwo> getFthreadInfotwo() {
			return fthreadInfotwo;
		}

		/**
		 * One comment on a floor.
		 */
		public static class FthreadInfotwo {
			private String author;
			private String message;

			/**
			 * Gives the comment's author as a plain name string, with no user id beside it.
			 */
			public String getAuthor() {
				return author;
			}

			public String getMessage() {
				return message;
			}
		}
	}
}
