package com.eltalin.xys.model.newEntry;

/**
 * Reply of the cart total of the chosen lines.
 */
public class NewCountCartResult {
	private int status;
	/**
	 * total, shippingFee and discount come separately. Nothing here says whether total already
	 * includes the other two.
	 */
	private double total;
	private double shippingFee;
	private double discount;

	public int getStatus() {
		return status;
	}

	public double getTotal() {
		return total;
	}

	public double getShippingFee() {
		return shippingFee;
	}

	public double getDiscount() {
		return discount;
	}
}
