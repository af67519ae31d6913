/*
 * Wraps the login reply: a status code, a message and one UserLoginInfo with the user's id, name,
 * gender, account and password strings, avatar, title, address, phone number, age and an int
 * start. All values are read through getters only.
 */
package com.eltalin.xys.model.entry;

/**
 * Reply of the login: the user's account.
 */
public class LoginResult {
	private int status;
	private String content;
	private UserLoginInfo userInfo;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public UserLoginInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * The logged-in user as the app keeps it in UserConfig.
	 */
	public static class UserLoginInfo {
		private int uid;
		private String username;
		/**
		 * Gender is a String here, unlike the int gender of VoicerListData and CommentInfo, so
		 * compare it as text.
		 */
		private String gender;
		private String voipaccount;
		private String voippwd;
		private String wycPwd;
		private String avatar;
		private String title;
		private String adress;
		private String phonenum;
		private int age;
		private int start;

		public int getUid() {
			return uid;
		}

		public String getUsername() {
			return username;
		}

		public String getGender() {
			return gender;
		}

		public String getVoipaccount() {
			return voipaccount;
		}

		public String getVoippwd() {
			return voippwd;
		}

		public String getWycPwd() {
			return wycPwd;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getTitle() {
			return title;
		}

		public String getAdress() {
			return adress;
		}

		public String getPhonenum() {
			return phonenum;
		}

		public int getAge() {
			return age;
		}

		public int getStart() {
			return start;
		}
	}
}
