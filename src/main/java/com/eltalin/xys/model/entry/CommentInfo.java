/*
 * Carries one floor's header data: several int ids, the author's name, avatar, gender, star count
 * and honor, a favourite count, the posting time and the text. Every getter returns its field as
 * stored, so int fields read 0 and String fields null when never set.
 */
package com.eltalin.xys.model.entry;

/**
 * A floor shown at the top of its comment page.
 */
public class CommentInfo {
	private int pid;
	private int fid;
	private int pids;
	private int spid;
	private String author;
	private String avatar;
	private int ismy;
	private int gender;
	private int stars;
	private String honor;
	private int pfavCount;
	private String dateline;
	private String message;

	public int getPid() {
		return pid;
	}

	public int getFid() {
		return fid;
	}

	public int getPids() {
		return pids;
	}

	public int getSpid() {
		return spid;
	}

	public String getAuthor() {
		return author;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getIsmy() {
		return ismy;
	}

	public int getGender() {
		return gender;
	}

	public int getStars() {
		return stars;
	}

	public String getHonor() {
		return honor;
	}

	public int getPfavCount() {
		return pfavCount;
	}

	public String getDateline() {
		return dateline;
	}

	public String getMessage() {
		return message;
	}
}
