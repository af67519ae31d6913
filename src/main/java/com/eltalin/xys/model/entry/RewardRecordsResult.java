package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the reward records.
 */
public class RewardRecordsResult {
	private int status;
	private String content;
	private List<UMessage> message;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<UMessage> getMessage() {
		return message;
	}

	/**
	 * One reward.
	 */
	public static class UMessage {
		private String dateline;
		private int money;

		public String getDateline() {
			return dateline;
		}

		public int getMoney() {
			return money;
		}
	}
}
