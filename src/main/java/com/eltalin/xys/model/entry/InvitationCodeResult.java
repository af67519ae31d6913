package com.eltalin.xys.model.entry;

/**
 * Reply of my invitation code: the code and its QR image.
 */
public class InvitationCodeResult {
	private int status;
	private String content;
	/**
	 * Both code and codePath stay null when never filled, so check them before display.
	 */
	private String code;
	private String codePath;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public String getCode() {
		return code;
	}

	public String getCodePath() {
		return codePath;
	}
}
