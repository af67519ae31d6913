package com.eltalin.xys.model.newEntry;

/**
 * Reply of a review photo upload: its id and address.
 */
public class EvaluationImageResult {
	private int status;
	private String content;
	/**
	 * id and picture belong to the uploaded photo, and id reads 0 when unset.
	 */
	private int id;
	private String picture;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getPicture() {
		return picture;
	}
}
