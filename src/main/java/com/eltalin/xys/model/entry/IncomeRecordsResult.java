/*
 * Holds a status code, a message and a list named message of income rows, each a dateline string
 * and an int number. The list field and its getter share that name.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the income records.
 */
public class IncomeRecordsResult {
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
	 * One income.
	 */
	public static class UMessage {
		private String dateline;
		private int number;

		public String getDateline() {
			return dateline;
		}

		public int getNumber() {
			return number;
		}
	}
}
