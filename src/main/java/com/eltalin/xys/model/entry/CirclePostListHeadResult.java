/*
 * Holds a forum's header reply, whose threadInfo uses the ThemeInfo type nested in
 * CirclePostListResult.
 */
package com.eltalin.xys.model.entry;

/**
 * Reply of a forum's header.
 */
public class CirclePostListHeadResult {
	private int status;
	private String content;
	private CirclePostListResult.ThemeInfo threadInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public CirclePostListResult.ThemeInfo getThreadInfo() {
		return threadInfo;
	}
}
