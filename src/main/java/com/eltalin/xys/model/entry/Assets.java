/*
 * Holds three int values as a mutable bean with only the default constructor. Each field starts at
 * zero and is read and replaced through its own getter and setter, with no checks.
 */
package com.eltalin.xys.model.entry;

public class Assets {
	private int assets_u;
	private int assets_flowers;
	private int voice_tariff;
	
	public int getAssets_u() {
		return assets_u;
	}
	public void setAssets_u(int assets_u) {
		this.assets_u = assets_u;
	}
	public int getAssets_flowers() {
		return assets_flowers;
	}
	public void setAssets_flowers(int assets_flowers) {
		this.assets_flowers = assets_flowers;
	}
	public int getVoice_tariff() {
		return voice_tariff;
	}
	public void setVoice_tariff(int voice_tariff) {
		this.voice_tariff = voice_tariff;
	}

}
