/*
 * Holds a flat set of profile values as a mutable bean with only the default constructor, no
 * toString and no validation. Ints start at zero and strings at null until their setters run.
 */
package com.eltalin.xys.model.entry;

public class LordBasicInfo {

	private int gender;// 性别
	private String constellation;// 星座
	/**
	 * Kept as a String while nowyear is an int; nothing here combines them or checks their format.
	 */
	private String birthyear;// 生日
	private String affectivestatus;// 情感状态
	private String resideprovince;// 省份
	private String residecity;// 城市
	private int nowyear;
	/**
	 * An int rather than a boolean, so the setter passes any number through unchanged.
	 */
	private int attention;// 是否已经关注
	/**
	 * Any int, including a negative one, is stored as given.
	 */
	private int tariff;//语音费
	private String honor;
	/**
	 * Stored apart from resideprovince and residecity; this class never joins them or keeps them
	 * in step.
	 */
	private String nowreside;//所在地区
	private String field2;

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getBirthyear() {
		return birthyear;
	}

	public void setBirthyear(String birthyear) {
		this.birthyear = birthyear;
	}

	public String getAffectivestatus() {
		return affectivestatus;
	}

	public void setAffectivestatus(String affectivestatus) {
		this.affectivestatus = affectivestatus;
	}

	public String getResideprovince() {
		return resideprovince;
	}

	public void setResideprovince(String resideprovince) {
		this.resideprovince = resideprovince;
	}

	public String getResidecity() {
		return residecity;
	}

	public void setResidecity(String residecity) {
		this.residecity = residecity;
	}

	public String getField2() {
		return field2;
	}

	public void setField2(String field2) {
		this.field2 = field2;
	}

	public int getTariff() {
		return tariff;
	}

	public void setTariff(int tariff) {
		this.tariff = tariff;
	}

	public int getAttention() {
		return attention;
	}

	public void setAttention(int attention) {
		this.attention = attention;
	}

	public int getNowyear() {
		return nowyear;
	}

	public void setNowyear(int nowyear) {
		this.nowyear = nowyear;
	}

	public String getHonor() {
		return honor;
	}

	public void setHonor(String honor) {
		this.honor = honor;
	}

	public String getNowreside() {
		return nowreside;
	}

	public void setNowreside(String nowreside) {
		this.nowreside = nowreside;
	}

}
