package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the U-coin records (recharge, reward and withdrawal records alike).
 */
public class RechargeRecordsResult {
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
	 * One record.
	 */
	public static class UMessage {
		private String dateline;
		/**
		 * A whole int, shared by every kind of record. It is a different type from
		 * IncomeRecordsResult.UMessage, which holds number instead.
		 */
		private int money;

		public String getDateline() {
			return dateline;
		}

		public int getMoney() {
			return money;
		}
	}
}
