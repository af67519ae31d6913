/*
 * Holds one mall tab's reply: status, message and a list of goods rows with id, name, brief,
 * thumbnail, market price and shop price.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of a mall list tab.
 */
public class MallListResult {
	private int status;
	private String content;
	private List<MallList> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<MallList> getData() {
		return data;
	}

	/**
	 * One goods of the list.
	 */
	public static class MallList {
		private int id;
		private String name;
		private String brief;
		/**
		 * The field name has an underscore, so its getter is getImg_thumb; SearchKeyWordResult
		 * uses the same pair.
		 */
		private String img_thumb;
		private float market;
		private float shop;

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
	}
}
