/*
 * Describes one voicer or contact row: uid, name, avatar, gender, age, address, several int flags
 * and counts, an online value kept as a String, a voice sample's file, length and tariff, and a
 * VoipData object.
 */
package com.eltalin.xys.model.entry;

/**
 * One voicer or contact of the voicer lists.
 */
public class VoicerListData {
	private int uid;
	private String username;
	private String avatar;
	private int gender;
	/**
	 * Callers must check for -1 before showing or comparing the age.
	 */
	private int age;	// -1 unknown
	private String address;
	private int goodseiyuu;
	private int newUser;
	private int news;
	/**
	 * A String, unlike the int flags beside it, so compare it as text.
	 */
	private String isOnline;
	private int isBlack;
	private String voiceFile;
	private int voiceSeconds;
	private int voiceTariff;
	private VoipData voip;

	public int getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getGender() {
		return gender;
	}

	public int getAge() {
		return age;
	}

	public String getAddress() {
		return address;
	}

	public int getGoodseiyuu() {
		return goodseiyuu;
	}

	public int getNewUser() {
		return newUser;
	}

	public int getNews() {
		return news;
	}

	public String getIsOnline() {
		return isOnline;
	}

	public int getIsBlack() {
		return isBlack;
	}

	public String getVoiceFile() {
		return voiceFile;
	}

	public int getVoiceSeconds() {
		return voiceSeconds;
	}

	public int getVoiceTariff() {
		return voiceTariff;
	}

	public VoipData getVoip() {
		return voip;
	}
}
