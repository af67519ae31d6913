/*
 * Holds status, message and a UserInfo with nowYear, birth month and day as ints, and
 * constellation, affectivestatus and reside as strings.
 */
package com.eltalin.xys.model.entry;

/**
 * Reply of the personal info request.
 */
public class PersonInfoResult {
	private int status;
	private String content;
	private UserInfo userInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * The user's age, birthday, relationship and place.
	 */
	public static class UserInfo {
		/**
		 * Stored as given; nothing here turns it into an age or checks its range.
		 */
		private int nowYear;
		/**
		 * Month and day are separate ints with no range check, and both stay 0 if never set.
		 */
		private int birthmonth;
		private int birthday;
		private String constellation;
		private String affectivestatus;
		private String reside;

		public int getNowYear() {
			return nowYear;
		}

		public int getBirthmonth() {
			return birthmonth;
		}

		public int getBirthday() {
			return birthday;
		}

		public String getConstellation() {
			return constellation;
		}

		public String getAffectivestatus() {
			return affectivestatus;
		}

		public String getReside() {
			return reside;
		}
	}
}
