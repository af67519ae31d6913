/*
 * Holds a voipaccount string and a phone number string, both null until set; the number is kept as
 * text and is not parsed or checked.
 */
package com.eltalin.xys.model.entry;

public class VoipData {
	private String voipaccount;		//云通讯账号
	private String phonenum;              //用户手机号码
	public String getVoipaccount() {
		return voipaccount;
	}
	public void setVoipaccount(String voipaccount) {
		this.voipaccount = voipaccount;
	}
	public String getPhonenum() {
		return phonenum;
	}
	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
	
	
}
