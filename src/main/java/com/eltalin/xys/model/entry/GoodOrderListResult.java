package com.eltalin.xys.model.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of my orders of one state.
 */
public class GoodOrderListResult {
	private int status;
	private String content;
	/**
	 * Null, not empty, when never filled.
	 */
	private List<GoodsOrder> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<GoodsOrder> getData() {
		return data;
	}

	/**
	 * One order; passed to the logistics screen as a Serializable extra.
	 */
	public static class GoodsOrder implements Serializable {
		private int orderId;
		private int status;	// 0 done, 1 to pay, 2 to ship, 3 to receive, 4 to review
		private int count;
		private float totalFee;
		private float shippingFee;
		private float discount;
		/**
		 * Goods must stay Serializable as well. A non-serializable element would make serializing
		 * the order throw.
		 */
		private List<Goods> goods;

		public int getOrderId() {
			return orderId;
		}

		/**
		 * The order's own state, separate from the reply's status in the outer class.
		 */
		public int getStatus() {
			return status;
		}

		public int getCount() {
			return count;
		}

		public float getTotalFee() {
			return totalFee;
		}

		public float getShippingFee() {
			return shippingFee;
		}

		public float getDiscount() {
			return discount;
		}

		public List<Goods> getGoods() {
			return goods;
		}

		/**
		 * One goods of an order.
		 */
		public static class Goods implements Serializable {
			/**
			 * Only primitives and String, so each item serializes with no further types.
			 */
			private String goodsName;
			private String goodsAttr;
			private String goodsThumb;
			private float price;
			private int num;

			public String getGoodsName() {
				return goodsName;
			}

			public String getGoodsAttr() {
				return goodsAttr;
			}

			public String getGoodsThumb() {
				return goodsThumb;
			}

			public float getPrice() {
				return price;
			}

			public int getNum() {
				return num;
			}
		}
	}
}
