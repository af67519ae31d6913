package com.eltalin.xys.entry;

import java.io.Serializable;

/**
 * A district of the address pickers, within a city.
 */
public class District implements Serializable {
	/**
	 * Neither a constructor nor setters fill these fields, so they are set only by deserialization
	 * or reflection.
	 */
	private int region_id;
	private String region_name;

	public int getRegion_id() {
		return region_id;
	}

	public String getRegion_name() {
		return region_name;
	}
}
