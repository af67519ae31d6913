/*
 * Holds a status code and a list of goods rows, each with id, name, image, shop price and sales
 * count; the getters hand back the stored values as they are.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the goods that go with a goods.
 */
public class CollocationResult {
	private int status;
	/**
	 * Stays null if the reply never sets it, and getData returns this same list, not a copy.
	 */
	private List<RecommendGoods> data;

	public int getStatus() {
		return status;
	}

	public List<RecommendGoods> getData() {
		return data;
	}

	/**
	 * One matching goods.
	 */
	public static class RecommendGoods {
		private int goodsId;
		private String goodsName;
		private String goodsImg;
		private float shopPrice;
		private int salesNumber;

		public int getGoodsId() {
			return goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getGoodsImg() {
			return goodsImg;
		}

		public float getShopPrice() {
			return shopPrice;
		}

		public int getSalesNumber() {
			return salesNumber;
		}
	}
}
