/*
 * Models a result with an int status, a content string and a two-level tree of people. Each
 * InvitationPerson holds uid, name, stars, honor, gender, profitU, xProxy and avatar, plus a list
 * of XproxyInfo entries. Those entries have the same fields except xProxy and the list. None of
 * the three classes declares a constructor, so all values are set through setters. Each toString
 * omits null strings and lists and prints at most ten list entries, so a full dump shows no more
 * than ten people with ten nested entries each.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

public class InvitationPeropleResult {
	private int status;
	private String content;
	private List<InvitationPerson> message;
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
	public List<InvitationPerson> getMessage() {
		return message;
	}
	public void setMessage(List<InvitationPerson> message) {
		this.message = message;
	}
	@Override
	public String toString() {
		// Math.min keeps subList in range: 4 people print all 4, 30 print the first 10, and an
		// empty list prints "message=[]".
		return "InvitationPeropleResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (message != null ? "message=" + message.subList(0, Math.min(message.size(), 10)) : "") + "]";
	}
	
	/**
	 * A non-static inner class. Building one from outside takes result.new InvitationPerson(), and
	 * its nested XproxyInfo then needs person.new XproxyInfo().
	 */
	public class InvitationPerson {
		private int uid;
		private String username;
		private int stars;
		private String honor;
		private int gender;
		private int profitU;
		private int xProxy;
		private String avatar;
		/**
		 * May be null, and toString then leaves the field out.
		 */
		private List<XproxyInfo> xproxyInfo;
		public int getUid() {
			return uid;
		}
		public void setUid(int uid) {
			this.uid = uid;
		}
		public String getAvatar() {
			return avatar;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		public int getStars() {
			return stars;
		}
		public void setStars(int stars) {
			this.stars = stars;
		}
		public String getHonor() {
			return honor;
		}
		public void setHonor(String honor) {
			this.honor = honor;
		}
		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public int getProfitU() {
			return profitU;
		}
		public void setProfitU(int profitU) {
			this.profitU = profitU;
		}
		/**
		 * The accessor names keep the field's lowercase x, giving getxProxy and setxProxy.
		 */
		public int getxProxy() {
			return xProxy;
		}
		public void setxProxy(int xProxy) {
			this.xProxy = xProxy;
		}
		public List<XproxyInfo> getXproxyInfo() {
			return xproxyInfo;
		}
		public void setXproxyInfo(List<XproxyInfo> xproxyInfo) {
			this.xproxyInfo = xproxyInfo;
		}
		
		@Override
		public String toString() {
			return "InvitationPerson [uid=" + uid + ", "
					+ (avatar != null ? "avatar=" + avatar + ", " : "")
					+ (username != null ? "username=" + username + ", " : "")
					+ "stars=" + stars + ", "
					+ (honor != null ? "honor=" + honor + ", " : "")
					+ "gender=" + gender + ", profitU=" + profitU
					+ ", xProxy=" + xProxy + ", "
					+ (xproxyInfo != null ? "xproxyInfo=" + xproxyInfo.subList(0, Math.min(xproxyInfo.size(), 10)) : "") + "]";
		}

		/**
		 * Nested one level deeper, so each entry is bound to an InvitationPerson rather than to
		 * the outer result.
		 */
		public class XproxyInfo {
			private int uid;
			private String username;
			private int stars;
			private String honor;
			private int gender;
			private int profitU;
			private String avatar;
			public int getUid() {
				return uid;
			}
			public void setUid(int uid) {
				this.uid = uid;
			}
			public String getAvatar() {
				return avatar;
			}
			public void setAvatar(String avatar) {
				this.avatar = avatar;
			}
			public String getUsername() {
				return username;
			}
			public void setUsername(String username) {
				this.username = username;
			}
			public int getStars() {
				return stars;
			}
			public void setStars(int stars) {
				this.stars = stars;
			}
			public String getHonor() {
				return honor;
			}
			public void setHonor(String honor) {
				this.honor = honor;
			}
			public int getGender() {
				return gender;
			}
			public void setGender(int gender) {
				this.gender = gender;
			}
			public int getProfitU() {
				return profitU;
			}
			public void setProfitU(int profitU) {
				this.profitU = profitU;
			}
			@Override
			public String toString() {
				// Same layout as the parent's toString, minus xProxy and the list.
				return "XproxyInfo [uid=" + uid + ", "
						+ (avatar != null ? "avatar=" + avatar + ", " : "")
						+ (username != null ? "username=" + username + ", "
								: "") + "stars=" + stars + ", "
						+ (honor != null ? "honor=" + honor + ", " : "")
						+ "gender=" + gender + ", profitU=" + profitU + "]";
			}
			
		}

	}

}
