/*
 * Holds the shipment reply as one flat object: status and message, then order fields such as
 * image, status text, time, kuaidi, goods count, invoice and order number, then the tracking steps
 * in data, each a time and a context string.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of an order's shipment: the order and its tracking steps.
 */
public class LogisticsInformationResult {
	private int status;
	private String content;
	private String goodsImg;
	/**
	 * A String, while GoodsOrder keeps its status as an int code, and the two are not converted
	 * here.
	 */
	private String orderStatus;
	private String orderTime;
	private String kuaidi;
	private int goodsNum;
	private String invoice;
	private String orderSn;
	private List<LogisticsInformation> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getKuaidi() {
		return kuaidi;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public String getInvoice() {
		return invoice;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public List<LogisticsInformation> getData() {
		return data;
	}

	/**
	 * One tracking step.
	 */
	public static class LogisticsInformation {
		private String time;
		private String context;

		public String getTime() {
			return time;
		}

		public String getContext() {
			return context;
		}
	}
}
