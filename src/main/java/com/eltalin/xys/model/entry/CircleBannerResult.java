/*
 * Holds the banner reply: a status, a message text and a bannerlist of the shared Banner type.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the banner request.
 */
public class CircleBannerResult {
	private int status;
	private String content;
	private List<Banner> bannerlist;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<Banner> getBannerlist() {
		return bannerlist;
	}
}
