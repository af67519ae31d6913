/*
 * Carries the brand list reply: a status code, a content text and a list of BrandDetail entries,
 * each with a brand id, name and logo, read through getters only.
 */
package com.eltalin.xys.model.newEntry;

import java.util.List;

/**
 * Reply of the brand list.
 */
public class BrandListResult {
	private int status;
	private String content;
	private List<BrandDetail> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<BrandDetail> getData() {
		return data;
	}

	/**
	 * One brand.
	 */
	public static class BrandDetail {
		private int brandId;
		private String brandName;
		private String brandLogo;

		public int getBrandId() {
			return brandId;
		}

		public String getBrandName() {
			return brandName;
		}

		public String getBrandLogo() {
			return brandLogo;
		}
	}
}
