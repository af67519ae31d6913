package com.eltalin.xys.model.entry;

/**
 * Reply of an upload: the stored file's path.
 */
public class UploadImageResult {
	/**
	 * Without setters an absent field stays 0 or null.
	 */
	private int status;
	private String content;
	/**
	 * Read filepath, not content, for where the file was stored.
	 */
	private String filepath;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public String getFilepath() {
		return filepath;
	}
}
