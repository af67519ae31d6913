package com.eltalin.xys.model.entry;

import com.eltalin.xys.entry.City;
import java.util.List;

/**
 * Reply of the city list of a province.
 */
public class CityListResult {
	/**
	 * The city type comes from another package, and the list is null rather than empty when never
	 * filled.
	 */
	private int status;
	private String content;
	private List<City> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<City> getData() {
		return data;
	}
}
