/*
 * Wraps a single string, null until set, behind a getter and setter.
 */
package com.eltalin.xys.model.entry;

public class Homepic {
	private String mag;

	public String getMag() {
		return mag;
	}

	public void setMag(String mag) {
		this.mag = mag;
	}

}
