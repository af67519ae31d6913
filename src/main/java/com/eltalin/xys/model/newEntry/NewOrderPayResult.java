/*
 * Carries the placed-order reply: a status code, a pay id, the order amount as a double, and three
 * string payloads (data, wxpaylist and tn) for the chosen payment.
 */
package com.eltalin.xys.model.newEntry;

/**
 * Reply of placing an order: what the chosen payment needs.
 */
public class NewOrderPayResult {
	private int status;
	private int payId;
	private double orderAmount;
	private String data;
	private String wxpaylist;
	private String tn;

	public int getStatus() {
		return status;
	}

	public int getPayId() {
		return payId;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	public String getData() {
		return data;
	}

	public String getWxpaylist() {
		return wxpaylist;
	}

	public String getTn() {
		return tn;
	}
}
