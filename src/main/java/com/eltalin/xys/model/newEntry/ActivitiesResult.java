package com.eltalin.xys.model.newEntry;

/**
 * Reply of the shop activity shown on the order screen.
 */
public class ActivitiesResult {
	private int status;
	/**
	 * name stays null when unset, so check it before display.
	 */
	private String name;

	public int getStatus() {
		return status;
	}

	public String getName() {
		return name;
	}
}
