/*
 * Holds the response for the personal-center profile page: a status code, a short text message and
 * one Profile, which in turn nests a CommentInfo. Profile and CommentInfo are non-static inner
 * classes, so a Profile can only be created through an existing PersonalProfileResult, as in
 * result.new Profile(...), and a CommentInfo only through an existing Profile. Every class here is
 * a mutable holder with one all-fields constructor and plain accessors. None of them validates or
 * copies its inputs, and each toString concatenates every field, printing null references as
 * "null".
 */
package com.eltalin.xys.model.entry;

/**
 * “个人中心”页面-个人资料 
 */
public class PersonalProfileResult {
	/**
	 * Only 1 is documented, as success; any other value is stored and returned unchecked.
	 */
	private int status;		//          1-成功
	private String content; //简单的文字说明
	/**
	 * May be null; the constructor and setter accept null, and toString then prints data=null.
	 */
	private Profile data;
	
	public PersonalProfileResult(int status, String content, Profile data) {
		super();
		this.status = status;
		this.content = content;
		this.data = data;
	}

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

	public Profile getData() {
		return data;
	}

	public void setData(Profile data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Concatenating data calls Profile.toString, so one call prints the whole nested tree down
		// to CommentInfo.
		return "PersonalProfileResult [status=" + status + ", content="
				+ content + ", data=" + data + "]";
	}



	/**
	 * Inner rather than static: each Profile keeps a hidden reference to the PersonalProfileResult
	 * that created it, so building one needs an enclosing instance.
	 */
	public class Profile{
		/**
		 * Nothing enforces the 1/2 range; other values are stored unchanged.
		 */
		private int gender;							//1-男， 2-女
		private String honor;						//我的称号
		private String avatar;						//用户头像URL
		private String username;					//昵称
		private String zlLv;						//资历等级
		private int stars;							//喜欢数
		private int weibofeng;
		private int weiboguan;
		private int notificationInfo;
		/**
		 * Nested evaluation counts; null is accepted and printed as "evaluation=null".
		 */
		private CommentInfo evaluation;
		private int voiceLong;
		private String voiceLv;
		/**
		 * A plain int, so a fractional price cannot be held.
		 */
		private int voiceTariff;	//我的声优价格
		/**
		 * Both flags are ints rather than booleans, so values outside 0 and 1 are kept as they
		 * are.
		 */
		private int isSeiyuu;		//是否开放接单0-否,1-是
		private int isGoodseiyuu; 	//好声优
		
		/**
		 * Takes fifteen positional parameters, many of them adjacent ints or Strings. Swapping two
		 * of the same type still compiles, so callers must pass them in exactly the order of the
		 * field declarations.
		 */
		public Profile(int gender, String honor, String avatar,
				String username, String zlLv, int stars, int weibofeng,
				int weiboguan, int notificationInfo, CommentInfo evaluation,
				int voiceLong, String voiceLv, int voiceTariff, int isSeiyuu,
				int isGoodseiyuu) {
			super();
			this.gender = gender;
			this.honor = honor;
			this.avatar = avatar;
			this.username = username;
			this.zlLv = zlLv;
			this.stars = stars;
			this.weibofeng = weibofeng;
			this.weiboguan = weiboguan;
			this.notificationInfo = notificationInfo;
			this.evaluation = evaluation;
			this.voiceLong = voiceLong;
			this.voiceLv = voiceLv;
			this.voiceTariff = voiceTariff;
			this.isSeiyuu = isSeiyuu;
			this.isGoodseiyuu = isGoodseiyuu;
		}
		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public String getHonor() {
			return honor;
		}
		public void setHonor(String honor) {
			this.honor = honor;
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
		public String getZlLv() {
			return zlLv;
		}
		public void setZlLv(String zlLv) {
			this.zlLv = zlLv;
		}
		public int getStars() {
			return stars;
		}
		public void setStars(int stars) {
			this.stars = stars;
		}
		public int getWeibofeng() {
			return weibofeng;
		}
		public void setWeibofeng(int weibofeng) {
			this.weibofeng = weibofeng;
		}
		public int getWeiboguan() {
			return weiboguan;
		}
		public void setWeiboguan(int weiboguan) {
			this.weiboguan = weiboguan;
		}
		public int getNotificationInfo() {
			return notificationInfo;
		}
		public void setNotificationInfo(int notificationInfo) {
			this.notificationInfo = notificationInfo;
		}
		public CommentInfo getEvaluation() {
			return evaluation;
		}
		public void setEvaluation(CommentInfo evaluation) {
			this.evaluation = evaluation;
		}
		public int getVoiceLong() {
			return voiceLong;
		}
		public void setVoiceLong(int voiceLong) {
			this.voiceLong = voiceLong;
		}
		public String getVoiceLv() {
			return voiceLv;
		}
		public void setVoiceLv(String voiceLv) {
			this.voiceLv = voiceLv;
		}
		public int getVoiceTariff() {
			return voiceTariff;
		}
		public void setVoiceTariff(int voiceTariff) {
			this.voiceTariff = voiceTariff;
		}
		public int getIsSeiyuu() {
			return isSeiyuu;
		}
		public void setIsSeiyuu(int isSeiyuu) {
			this.isSeiyuu = isSeiyuu;
		}
		public int getIsGoodseiyuu() {
			return isGoodseiyuu;
		}
		public void setIsGoodseiyuu(int isGoodseiyuu) {
			this.isGoodseiyuu = isGoodseiyuu;
		}
		@Override
		public String toString() {
			return "Profile [gender=" + gender + ", honor=" + honor
					+ ", avatar=" + avatar + ", username=" + username
					+ ", zlLv=" + zlLv + ", stars=" + stars + ", weibofeng="
					+ weibofeng + ", weiboguan=" + weiboguan
					+ ", notificationInfo=" + notificationInfo
					+ ", evaluation=" + evaluation + ", voiceLong=" + voiceLong
					+ ", voiceLv=" + voiceLv + ", voiceTariff=" + voiceTariff
					+ ", isSeiyuu=" + isSeiyuu + ", isGoodseiyuu="
					+ isGoodseiyuu + "]";
		}

		/**
		 * Also inner: a CommentInfo needs an enclosing Profile, as in profile.new
		 * CommentInfo(...), and so indirectly a PersonalProfileResult too.
		 */
		public class CommentInfo{
			private int haoCount;
			private int zhongCount;
			private int chaCount;
			/**
			 * Stored as a String next to the three counts. Nothing here derives it from them, so
			 * it can disagree with them if either is set on its own.
			 */
			private String haoLv;
			
			/**
			 * The three int counts are positional, so they must be passed in field order.
			 */
			public CommentInfo(int haoCount, int zhongCount, int chaCount,
					String haoLv) {
				super();
				this.haoCount = haoCount;
				this.zhongCount = zhongCount;
				this.chaCount = chaCount;
				this.haoLv = haoLv;
			}
			public int getHaoCount() {
				return haoCount;
			}
			public void setHaoCount(int haoCount) {
				this.haoCount = haoCount;
			}
			public int getZhongCount() {
				return zhongCount;
			}
			public void setZhongCount(int zhongCount) {
				this.zhongCount = zhongCount;
			}
			public int getChaCount() {
				return chaCount;
			}
			public void setChaCount(int chaCount) {
				this.chaCount = chaCount;
			}
			public String getHaoLv() {
				return haoLv;
			}
			public void setHaoLv(String haoLv) {
				this.haoLv = haoLv;
			}
			@Override
			public String toString() {
				return "CommentInfo [haoCount=" + haoCount + ", zhongCount="
						+ zhongCount + ", chaCount=" + chaCount + ", haoLv="
						+ haoLv + "]";
			}
		}
	}
}
