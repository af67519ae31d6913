package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of reading back the bound withdrawal accounts.
 */
public class GetBindAccountResult {
	private int status;
	private String content;
	/**
	 * Null, not empty, when never filled.
	 */
	private List<BindInfo> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<BindInfo> getData() {
		return data;
	}

	/**
	 * One bound account; paytype 1 is Alipay, 2 WeChat.
	 */
	public static class BindInfo {
		private int id;
		/**
		 * Any other value, including 0 when absent, matches neither account kind.
		 */
		private int paytype;
		private String account;

		public int getId() {
			return id;
		}

		public int getPaytype() {
			return paytype;
		}

		public String getAccount() {
			return account;
		}
	}
}
