package com.eltalin.xys.model.entry;

/**
 * Reply of deleting a shipping address.
 */
public class AddressDelResult {
	private int status;

	/**
	 * Holds only a status, so the reply gives no message to show on failure.
	 */
	public int getStatus() {
		return status;
	}
}
