/*
 * Holds a status code, a message and the list of NotificationInfo entries, which
 * getNotificationInfo returns without copying.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * Reply of the message centre.
 */
public class MessageCenterResult {
	private int status;
	private String content;
	private List<NotificationInfo> notificationInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<NotificationInfo> getNotificationInfo() {
		return notificationInfo;
	}
}
