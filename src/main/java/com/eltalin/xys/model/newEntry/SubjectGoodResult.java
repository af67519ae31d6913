/*
 * Carries a topic's goods: a status code and a list of SubjectGood entries, each with goods id,
 * name, image, float shop price and sales count, read through getters only.
 */
package com.eltalin.xys.model.newEntry;

import java.util.List;

/**
 * Reply of a topic's goods.
 */
public class SubjectGoodResult {
	private int status;
	private List<SubjectGood> data;

	public int getStatus() {
		return status;
	}

	public List<SubjectGood> getData() {
		return data;
	}

	/**
	 * One goods of the topic.
	 */
	public static class SubjectGood {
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
