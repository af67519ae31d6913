/*
 * Wraps one top-level CommentInfo from this package, not the nested MoreCommentResult.CommentInfo
 * of the same name.
 */
package com.eltalin.xys.model.entry;

/**
 * Reply of a floor's header.
 */
public class MoreCommentHeadResult {
	private int status;
	private String content;
	private CommentInfo fthreadInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public CommentInfo getFthreadInfo() {
		return fthreadInfo;
	}
}
