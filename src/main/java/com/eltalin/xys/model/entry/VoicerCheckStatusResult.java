/*
 * Carries a status code, a text message and a VoicerCheckStatu holding four int progress flags. No
 * constructors are declared, so a new result has status 0 and null content and isAuthentication
 * until the setters run. VoicerCheckStatu is a non-static inner class and so needs an enclosing
 * result to be created.
 */
package com.eltalin.xys.model.entry;

public class VoicerCheckStatusResult {

	private int status;		//          1-成功
	private String content; //简单的文字说明
	/**
	 * Holds the nested flag object rather than a boolean, and is null until setIsAuthentication is
	 * called.
	 */
	private VoicerCheckStatu isAuthentication;
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public VoicerCheckStatu getIsAuthentication() {
		return isAuthentication;
	}

	public void setIsAuthentication(VoicerCheckStatu isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	@Override
	public String toString() {
		return "VoicerCheckStatusResult [status=" + status + ", content="
				+ content + ", isAuthentication=" + isAuthentication + "]";
	}



	/**
	 * All four fields default to 0, which the field comments define as not bound or not uploaded.
	 */
	public class VoicerCheckStatu{
		private int isMobile;	//是否绑定手机(0-未绑定， 1-已绑定)
		/**
		 * The range 0 to 3 is documented but not enforced; any int is stored.
		 */
		private int isFaces;	//是否上传人脸(0-未上传,1-审核中,2-审核通过,3-审核失败)
		private int isVoice;	//是否上传声音(0-未上传,1-审核中,2-审核通过,3-审核失败)
		private int isCodes;	//是否绑定支付宝(0-未绑定,1-已绑定 )
		
		public int getIsMobile() {
			return isMobile;
		}
		public void setIsMobile(int isMobile) {
			this.isMobile = isMobile;
		}
		public int getIsFaces() {
			return isFaces;
		}
		public void setIsFaces(int isFaces) {
			this.isFaces = isFaces;
		}
		public int getIsVoice() {
			return isVoice;
		}
		public void setIsVoice(int isVoice) {
			this.isVoice = isVoice;
		}
		public int getIsCodes() {
			return isCodes;
		}
		public void setIsCodes(int isCodes) {
			this.isCodes = isCodes;
		}
		@Override
		public String toString() {
			return "VoicerCheckStatu [isMobile=" + isMobile + ", isFaces="
					+ isFaces + ", isVoice=" + isVoice + ", isCodes="
					+ isCodes + "]";
		}
		
	}
}
