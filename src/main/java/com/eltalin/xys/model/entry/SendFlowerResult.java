package com.eltalin.xys.model.entry;

/**
 * Reply of sending flowers: how many were sent.
 */
public class SendFlowerResult {
	private int status;
	private String content;
	/**
	 * Null when never filled, so num can be reached only after checking it.
	 */
	private Flower data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public Flower getData() {
		return data;
	}

	/**
	 * The flowers sent.
	 */
	public static class Flower {
		/**
		 * Reads 0 when absent.
		 */
		private int num;

		public int getNum() {
			return num;
		}
	}
}
