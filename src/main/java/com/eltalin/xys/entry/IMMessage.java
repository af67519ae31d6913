/*
 * Stores one chat message as a LitePal row. Extending DataSupport gives each instance save and
 * query methods, so the setters only change fields in memory until a save is called. The unread
 * flag, the self-destruct state and the seconds left are kept as ints, which read back as 0 when
 * no value was set.
 */
package com.eltalin.xys.entry;

import org.litepal.crud.DataSupport;

/**
 * A chat message kept on the phone; its fields are the columns IMMessageDao queries.
 */
public class IMMessage extends DataSupport {
	/**
	 * A String id that belongs to the message, kept apart from the numeric id column LitePal adds
	 * on its own; it is not the row key.
	 */
	private String msgId;
	private String otherUid;
	private String otherNickName;
	private String otherHeadImg;
	private String msgType;
	private String content;
	private int direction;	// CallManager.DIRECTION_OUT or DIRECTION_IN
	/**
	 * A long rather than an int, so large time values fit without overflow.
	 */
	private long sendTime;
	private int isreaded;	// 0 unread, 1 read
	private int selfDesturbStatu;	// 0 normal, 1 secret unread, 2 counting down, 3 destroyed
	private String imgLocalUrl;
	private String imgSmallUrl;
	private String imgBigUrl;
	private int remainSeconds;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getOtherUid() {
		return otherUid;
	}

	public void setOtherUid(String otherUid) {
		this.otherUid = otherUid;
	}

	public void setOtherNickName(String otherNickName) {
		this.otherNickName = otherNickName;
	}

	public String getOtherHeadImg() {
		return otherHeadImg;
	}

	public void setOtherHeadImg(String otherHeadImg) {
		this.otherHeadImg = otherHeadImg;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * Sets the isreaded field; LitePal names the column after the field, not after this method's
	 * spelling.
	 */
	public void setIsReaded(int isreaded) {
		this.isreaded = isreaded;
	}

	public int getSelfDesturbStatu() {
		return selfDesturbStatu;
	}

	public void setSelfDesturbStatu(int selfDesturbStatu) {
		this.selfDesturbStatu = selfDesturbStatu;
	}

	public String getImgLocalUrl() {
		return imgLocalUrl;
	}

	public void setImgLocalUrl(String imgLocalUrl) {
		this.imgLocalUrl = imgLocalUrl;
	}

	public void setImgSmallUrl(String imgSmallUrl) {
		this.imgSmallUrl = imgSmallUrl;
	}

	public String getImgBigUrl() {
		return imgBigUrl;
	}

	public void setImgBigUrl(String imgBigUrl) {
		this.imgBigUrl = imgBigUrl;
	}

	public int getRemainSeconds() {
		return remainSeconds;
	}

	public void setRemainSeconds(int remainSeconds) {
		this.remainSeconds = remainSeconds;
	}
}
