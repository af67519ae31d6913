/*
 * Pairs a numeric uid with a voipaccount string; the fields start as 0 and null and are set only
 * through the setters.
 */
package com.eltalin.xys.model.entry;

public class VoipAccount {
	private int uid;
	private String voipaccount;
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getVoipaccount() {
		return voipaccount;
	}
	public void setVoipaccount(String voipaccount) {
		this.voipaccount = voipaccount;
	}
}
