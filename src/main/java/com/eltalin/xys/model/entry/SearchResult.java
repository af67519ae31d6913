/*
 * Holds status, message and a list of goods rows whose fields and types match
 * CollocationResult.RecommendGoods. Inside SearchKeyWordResult the name SearchResult means that
 * file's nested row, not this class.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the goods lists and searches.
 */
public class SearchResult {
	private int status;
	private String content;
	private List<SearchData> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<SearchData> getData() {
		return data;
	}

	/**
	 * One goods of the list.
	 */
	public static class SearchData {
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
