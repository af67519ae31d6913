package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of binding a withdrawal account: the accounts bound.
 */
public class AccountBindTypeOneResult {
	private int status;
	private String content;
	private List<AccountBind> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns the stored list, not a copy. It stays null unless filled from the reply, so check it
	 * before iterating.
	 */
	public List<AccountBind> getData() {
		return data;
	}

	/**
	 * One bound account; paytype 1 is Alipay, 2 WeChat.
	 */
	public static class AccountBind {
		private int id;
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
