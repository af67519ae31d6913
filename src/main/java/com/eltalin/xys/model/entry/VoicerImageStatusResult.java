package com.eltalin.xys.model.entry;

/**
 * Reply of the verification status of the avatar photo or voice sample.
 */
public class VoicerImageStatusResult {
	private int status;
	/**
	 * Stays null when the reply carries no authentication info, so check it before reading its
	 * status.
	 */
	private VoicerImageStatu authenticationInfo;

	public int getStatus() {
		return status;
	}

	public VoicerImageStatu getAuthenticationInfo() {
		return authenticationInfo;
	}

	/**
	 * Review state of the upload and its address.
	 */
	public static class VoicerImageStatu {
		/**
		 * This status is separate from the outer reply's status and holds the review state.
		 */
		private int status;
		private String url;
		private String message;

		public int getStatus() {
			return status;
		}

		public String getUrl() {
			return url;
		}

		public String getMessage() {
			return message;
		}
	}
}
