package com.eltalin.xys.model.newEntry;

/**
 * Reply of the cart count: number of goods in the cart.
 */
public class CartItemResult {
	private int status;
	/**
	 * 0 when unset, which looks the same as an empty cart.
	 */
	private int number;

	public int getStatus() {
		return status;
	}

	public int getNumber() {
		return number;
	}
}
