/*
 * Holds status, message and one data object with the user's name, avatar, rank name and text,
 * current points and needPoints.
 */
package com.eltalin.xys.model.entry;

/**
 * Reply of my mall VIP rank.
 */
public class MyMallVipRankResult {
	private int status;
	private String content;
	private MallVipData data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public MallVipData getData() {
		return data;
	}

	/**
	 * My rank and points.
	 */
	public static class MallVipData {
		private String userName;
		private String avatar;
		private String rankName;
		private String rankText;
		private int points;
		/**
		 * A plain int from the reply; the class neither works out the gap between points and
		 * needPoints nor checks either value's sign.
		 */
		private int needPoints;

		public String getUserName() {
			return userName;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getRankName() {
			return rankName;
		}

		public String getRankText() {
			return rankText;
		}

		public int getPoints() {
			return points;
		}

		public int getNeedPoints() {
			return needPoints;
		}
	}
}
