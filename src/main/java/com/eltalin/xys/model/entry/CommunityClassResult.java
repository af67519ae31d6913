/*
 * Models a result with an int status, a content string and a single nested grade record. The
 * record holds a username, a gender, three credits ints, stars, an avatar and an honor string. It
 * has no constructor and is filled through setters, and the outer toString embeds its text when it
 * is not null.
 */
package com.eltalin.xys.model.entry;

public class CommunityClassResult {
	private int status;
	private String content;
	private UserGrade userGrade;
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
	public UserGrade getUserGrade() {
		return userGrade;
	}
	public void setUserGrade(UserGrade userGrade) {
		this.userGrade = userGrade;
	}
	@Override
	public String toString() {
		return "CommunityClassResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (userGrade != null ? "userGrade=" + userGrade : "") + "]";
	}
	
	/**
	 * A non-static inner class, so a UserGrade is created as result.new UserGrade() and keeps a
	 * reference to its outer result.
	 */
	public class UserGrade {
		private String username;
		private int gender;
		/**
		 * creditsLower and creditsDiffer are stored apart from credits; nothing here derives one
		 * from the others or checks that they agree.
		 */
		private int creditsLower;
		private int creditsDiffer;
		private int credits;
		private int stars;
		private String avatar;
		private String honor;
		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public String getHonor() {
			return honor;
		}
		public void setHonor(String honor) {
			this.honor = honor;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		public int getCredits() {
			return credits;
		}
		public void setCredits(int credits) {
			this.credits = credits;
		}
		public int getStars() {
			return stars;
		}
		public void setStars(int stars) {
			this.stars = stars;
		}
		public int getCreditsLower() {
			return creditsLower;
		}
		public void setCreditsLower(int creditsLower) {
			this.creditsLower = creditsLower;
		}
		public int getCreditsDiffer() {
			return creditsDiffer;
		}
		public void setCreditsDiffer(int creditsDiffer) {
			this.creditsDiffer = creditsDiffer;
		}
		@Override
		public String toString() {
			// Prints fields in a different order from their declarations, with gender first and
			// username after honor; null strings are left out.
			return "UserGrade [gender=" + gender + ", "
					+ (avatar != null ? "avatar=" + avatar + ", " : "")
					+ (honor != null ? "honor=" + honor + ", " : "")
					+ (username != null ? "username=" + username + ", " : "")
					+ "credits=" + credits + ", stars=" + stars
					+ ", creditsLower=" + creditsLower + ", creditsDiffer="
					+ creditsDiffer + "]";
		}
		
		
		
	}
}
