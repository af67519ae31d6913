/*
 * Carries the voicer list reply: a status code, a content text, a line count and the
 * VoicerListData entries, exposed through getters only.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the voicer list.
 */
public class VoicerListResult {
	private int status;
	private String content;
	private int countLine;
	private List<VoicerListData> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public int getCountLine() {
		return countLine;
	}

	public List<VoicerListData> getData() {
		return data;
	}
}
