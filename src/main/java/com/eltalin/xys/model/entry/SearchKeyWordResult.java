/*
 * Holds status, message and a list of goods rows found by name, each with id, name, brief,
 * thumbnail, market and shop prices, and sales and review counts.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the keyword search.
 */
public class SearchKeyWordResult {
	private int status;
	private String content;
	private List<SearchResult> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<SearchResult> getData() {
		return data;
	}

	/**
	 * One goods found by name.
	 */
	public static class SearchResult {
		private int id;
		private String name;
		private String brief;
		private String img_thumb;
		private float market;
		private float shop;
		/**
		 * Adds sales and reviews to the fields MallListResult.MallList has, but the two row types
		 * are separate classes with no shared base.
		 */
		private int sales;
		private int reviews;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getBrief() {
			return brief;
		}

		public String getImg_thumb() {
			return img_thumb;
		}

		public float getMarket() {
			return market;
		}

		public float getShop() {
			return shop;
		}

		public int getSales() {
			return sales;
		}

		public int getReviews() {
			return reviews;
		}
	}
}
