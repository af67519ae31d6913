/*
 * Holds a payment reply: order id, pay id, the amount as a double, and three strings data,
 * wxpaylist and tn. Which of them is filled is not decided in this class.
 */
package com.eltalin.xys.model.entry;

/**
 * Reply of an order payment: what the chosen payment needs.
 */
public class OrderPayResult {
	private int status;
	private String content;
	private int orderId;
	private int payId;
	private double orderAmount;
	private String data;
	private String wxpaylist;
	private String tn;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public int getOrderId() {
		return orderId;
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
