package com.eltalin.xys.model.entry;

/**
 * Reply of updating a shipping address.
 */
public class AddressUpdateResult {
	private int status;

	/**
	 * Holds status only. A missing status reads as 0, the int default.
	 */
	public int getStatus() {
		return status;
	}
}
