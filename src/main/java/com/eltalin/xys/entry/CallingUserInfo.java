/*
 * Holds the profile of the person on the other end of a call or chat as plain fields with getters
 * and setters, and has no logic of its own. Because it is Serializable, a whole instance can be
 * put in an Intent extra and read back on another screen. Every field is an int or a String, so
 * the whole object serializes without extra work.
 */
package com.eltalin.xys.entry;

import java.io.Serializable;

/**
 * The other party of a call or chat; passed between screens as a Serializable extra.
 */
public class CallingUserInfo implements Serializable {
	private int uid;
	private String username;
	private String avatar;
	private String adress;
	private String gender;	// "1" male
	/**
	 * A new instance holds 0 here, not -1, since Java zeroes int fields, so code that must tell
	 * unknown from a real age should set -1 on purpose.
	 */
	private int age;	// -1 unknown
	private String phonenum;
	private String voipaccount;
	private int voiceTariff;
	/**
	 * Kept as an int flag exactly as given; nothing in this class limits it to 0 or 1.
	 */
	private int isBlack;
	private int quickCallPrice;
	/**
	 * Both order id fields stay 0 until a setter is called, so 0 is what a caller sees when no
	 * order was attached.
	 */
	private int quickOrderId;
	private int nomalOrderId;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAdress() {
		return adress;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public void setVoipaccount(String voipaccount) {
		this.voipaccount = voipaccount;
	}

	public int getVoiceTariff() {
		return voiceTariff;
	}

	public void setVoiceTariff(int voiceTariff) {
		this.voiceTariff = voiceTariff;
	}

	public int getIsBlack() {
		return isBlack;
	}

	public void setIsBlack(int isBlack) {
		this.isBlack = isBlack;
	}

	public int getQuickCallPrice() {
		return quickCallPrice;
	}

	public void setQuickCallPrice(int quickCallPrice) {
		this.quickCallPrice = quickCallPrice;
	}

	public int getQuickOrderId() {
		return quickOrderId;
	}

	public void setQuickOrderId(int quickOrderId) {
		this.quickOrderId = quickOrderId;
	}

	public int getNomalOrderId() {
		return nomalOrderId;
	}

	public void setNomalOrderId(int nomalOrderId) {
		this.nomalOrderId = nomalOrderId;
	}
}
