/*
 * Holds the header of a post's page, which brings together the reply count, the post itself as
 * ThreadInfo, and the ThreadPeople list. Its ThreadInfo is its own nested type, with post and
 * author fields, and not the forum type of the same name in other replies. Each ThreadPeople entry
 * carries only an avatar.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of a post's header: the post, its reply count and the people who tipped.
 */
public class CircleDetailHeadResult {
	private int status;
	private String content;
	private int fthreadCount;
	private ThreadInfo threadInfo;
	private List<ThreadPeople> threadPeople;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public int getFthreadCount() {
		return fthreadCount;
	}

	public ThreadInfo getThreadInfo() {
		return threadInfo;
	}

	public List<ThreadPeople> getThreadPeople() {
		return threadPeople;
	}

	/**
	 * The post shown at the top of its page.
	 */
	public static class ThreadInfo {
		private int fid;
		private int pid;
		private int pids;
		private int spid;
		private int authorid;
		private String author;
		private String avatar;
		/**
		 * An int here, while CallingUserInfo keeps gender as a String, so a comparison must match
		 * the type of each class.
		 */
		private int gender;
		private int stars;
		private String honor;
		private String dateline;
		private String subject;
		private String message;
		/**
		 * The post's images as a list of strings, in the order the reply gives them.
		 */
		private List<String> threadImg;
		private int favCount;
		/**
		 * isFav, isRecommend and userU are int flags kept as sent rather than booleans, so callers
		 * compare them to numbers.
		 */
		private int isFav;
		private int isRecommend;
		private int userU;
		private String voip;

		public int getFid() {
			return fid;
		}

		public int getPid() {
			return pid;
		}

		public int getPids() {
			return pids;
		}

		public int getSpid() {
			return spid;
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

		public String getDateline() {
			return dateline;
		}

		public String getSubject() {
			return subject;
		}

		public String getMessage() {
			return message;
		}

		public List<String> getThreadImg() {
			return threadImg;
		}

		public int getFavCount() {
			return favCount;
		}

		public int getIsFav() {
			return isFav;
		}

		public int getIsRecommend() {
			return isRecommend;
		}

		public int getUserU() {
			return userU;
		}

		public String getVoip() {
			return voip;
		}
	}

	/**
	 * One person who tipped the post.
	 */
	public static class ThreadPeople {
		/**
		 * The only field parsed for a tipper; any other data the reply sends for that person is
		 * dropped.
		 */
		private String avatar;

		public String getAvatar() {
			return avatar;
		}
	}
}
