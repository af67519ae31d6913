package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the mall's advertisement lists (ads and brand sales).
 */
public class AdvertisementResult {
	private int status;
	private List<Advertisement> data;

	public int getStatus() {
		return status;
	}

	/**
	 * Returns the stored list, which is null unless set. Both advertisement forwarders deliver
	 * this same type.
	 */
	public List<Advertisement> getData() {
		return data;
	}

	/**
	 * One advertisement: its image and its link (a goods id or a brand sale).
	 */
	public static class Advertisement {
		private String adCode;
		private String adLink;

		public String getAdCode() {
			return adCode;
		}

		public String getAdLink() {
			return adLink;
		}
	}
}
