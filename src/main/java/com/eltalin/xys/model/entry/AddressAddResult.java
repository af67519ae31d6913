package com.eltalin.xys.model.entry;

/**
 * Reply of adding a shipping address: the new address id.
 */
public class AddressAddResult {
	private int status;
	private String content;
	private AddressInfo data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public AddressInfo getData() {
		return data;
	}

	/**
	 * The address just added.
	 */
	public static class AddressInfo {
		private int address_id;

		/**
		 * This is an int, so an absent id reads as 0. data stays null unless set, so check
		 * getData() first.
		 */
		public int getAddress_id() {
			return address_id;
		}
	}
}
