package com.eltalin.xys.model.entry;

/**
 * One banner of the circle or mall home: its image and what a tap opens.
 */
public class Banner {
	/**
	 * Shop banners also use this class through CircleBannerResult, so a field change reaches both.
	 */
	private String image;
	private int typeId;
	private String type;	// "category" or "goods" in the mall

	public String getImage() {
		return image;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getType() {
		return type;
	}
}
