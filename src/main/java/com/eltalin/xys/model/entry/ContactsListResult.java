/*
 * Pairs a status code and a message with a list of VoicerListData rows, which getData returns as
 * is.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the recent contacts.
 */
public class ContactsListResult {
	private int status;
	private String content;
	private List<VoicerListData> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<VoicerListData> getData() {
		return data;
	}
}
