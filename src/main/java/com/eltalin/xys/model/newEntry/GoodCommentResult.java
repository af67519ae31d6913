/*
 * Carries the reviews of one goods: a status code and a list of GoodComment entries. Each entry
 * holds the reviewer name, the add time as text, an integer rank, the review text and a list of
 * picture strings.
 */
package com.eltalin.xys.model.newEntry;

import java.util.List;

/**
 * Reply of a goods' reviews.
 */
public class GoodCommentResult {
	private int status;
	private List<GoodComment> data;

	public int getStatus() {
		return status;
	}

	public List<GoodComment> getData() {
		return data;
	}

	/**
	 * One review.
	 */
	public static class GoodComment {
		private String userName;
		private String addTime;
		private int rank;
		private String content;
		private List<String> pictures;

		public String getUserName() {
			return userName;
		}

		public String getAddTime() {
			return addTime;
		}

		public int getRank() {
			return rank;
		}

		public String getContent() {
			return content;
		}

		public List<String> getPictures() {
			return pictures;
		}
	}
}
