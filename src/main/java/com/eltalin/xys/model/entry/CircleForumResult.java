/*
 * Holds the forum list reply: a status, a message text and one ThreadInfo per forum. That
 * ThreadInfo has the same fields as ChooseTypeResult.ThreadInfo but is a separate type.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the forum list.
 */
public class CircleForumResult {
	private int status;
	private String content;
	private List<ThreadInfo> threadInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<ThreadInfo> getThreadInfo() {
		return threadInfo;
	}

	/**
	 * One forum.
	 */
	public static class ThreadInfo {
		private int fid;
		private String name;
		private String icon;
		private String description;
		private int hardness;

		public int getFid() {
			return fid;
		}

		public String getName() {
			return name;
		}

		public String getIcon() {
			return icon;
		}

		public String getDescription() {
			return description;
		}

		public int getHardness() {
			return hardness;
		}
	}
}
