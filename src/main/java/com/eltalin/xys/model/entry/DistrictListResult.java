package com.eltalin.xys.model.entry;

import com.eltalin.xys.entry.District;
import java.util.List;

/**
 * Reply of the district list of a city.
 */
public class DistrictListResult {
	/**
	 * The district type comes from another package, and the list is null rather than empty when
	 * never filled.
	 */
	private int status;
	private String content;
	private List<District> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<District> getData() {
		return data;
	}
}
