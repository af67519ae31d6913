/*
 * Wraps a single int, zero until set, behind a getter and setter.
 */
package com.eltalin.xys.model.entry;

public class GiftMessage {
	private int assetsFlowers;

	public int getAssetsFlowers() {
		return assetsFlowers;
	}

	public void setAssetsFlowers(int assetsFlowers) {
		this.assetsFlowers = assetsFlowers;
	}

}
