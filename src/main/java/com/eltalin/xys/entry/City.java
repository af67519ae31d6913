package com.eltalin.xys.entry;

import java.io.Serializable;

/**
 * A city of the address pickers, within a province.
 */
public class City implements Serializable {
	private int region_id;
	private String region_name;

	/**
	 * There are no setters, so both fields keep the values given here.
	 */
	public City(int region_id, String region_name) {
		this.region_id = region_id;
		this.region_name = region_name;
	}

	public int getRegion_id() {
		return region_id;
	}

	public String getRegion_name() {
		return region_name;
	}
}
