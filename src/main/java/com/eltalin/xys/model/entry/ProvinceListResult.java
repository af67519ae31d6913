/*
 * Pairs a status code and a message with a list of Province entries, which getData returns as the
 * same list object.
 */
package com.eltalin.xys.model.entry;

import com.eltalin.xys.entry.Province;
import java.util.List;

/**
 * Reply of the province list.
 */
public class ProvinceListResult {
	private int status;
	private String content;
	private List<Province> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<Province> getData() {
		return data;
	}
}
