/*
 * Only the nested review row, with user name, time and text, is declared here; the outer class
 * itself has no fields.
 */
package com.eltalin.xys.model.entry;

/**
 * Reply of a goods' reviews.
 */
public class GoodEvalutionResult {
	/**
	 * One review.
	 */
	public static class GoodEvalution {
		private String userName;
		private String addTime;
		private String content;

		public String getUserName() {
			return userName;
		}

		public String getAddTime() {
			return addTime;
		}

		public String getContent() {
			return content;
		}
	}
}
