package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of a category's header: its sub-categories.
 */
public class CatHeaderResult {
	private int status;
	private List<CatHeader> data;

	public int getStatus() {
		return status;
	}

	/**
	 * There is no content field here. The list is returned directly and is null unless set.
	 */
	public List<CatHeader> getData() {
		return data;
	}

	/**
	 * One sub-category tab.
	 */
	public static class CatHeader {
		private int catId;
		private String catName;

		public int getCatId() {
			return catId;
		}

		public String getCatName() {
			return catName;
		}
	}
}
