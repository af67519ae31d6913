/*
 * Holds app-wide settings and counters in the system_config preferences file: alert switches,
 * guide-shown flags, version data, unread counts, splash image addresses and a reference pair for
 * estimating server time. The singleton constructor reads most keys once into fields, with
 * defaults when a key is absent. Getters read only those fields. Setters write both the field and
 * the file, some only when the value changes.
 */
package com.eltalin.xys.notify;

public class SystemConfig extends PreferenceStore {

	private static SystemConfig instance;

	private static final String KEY_SETTING_NOTIFY = "setting_notify";
	private static final String KEY_SETTING_VOICE = "setting_voice";
	private static final String KEY_SETTING_SHAKE = "setting_shake";

	private static final String KEY_GUIDE_VOIP = "guide_voip";
	private static final String KEY_GUIDE_CHAT = "guide_chat";

	private static final String KEY_SYSTEM_HEIGHT_VERSION_CODE = "system_height_version_code";

	private static final String KEY_REFE_SERVER_TIME = "refe_server_time";
	private static final String KEY_REFE_SYSTEM_TIME = "refe_system_time";
	private static final String KEY_VERSION_CODE = "version_code";
	private static final String KEY_VERSION_NAME = "version_name";

	private static final String KEY_FORCE_UPDATE = "force_update";

	private static final String KEY_UNREAD_REPLY_ME = "unread_reply_me";
	private static final String KEY_UNREAD_MY_REPLY = "unread_my_reply";
	private static final String KEY_UNREAD_SYSTEM_MSG = "unread_system_msg";
	private static final String KEY_HIDE_MAIN_MENU = "hide_main_menu";

	private static final String KEY_NOTIFY_COMPLETE_INFO = "notify_complete_info";

	private static final String KEY_PACKAGE_NAME = "package_name";

	private static final String KEY_SPLASH_IMAGE_REMOTE_URL = "splash_image_remote_url";
	private static final String KEY_SPLASH_IMAGE_LOCAL_URL = "splash_image_local_url";

	private static final String PREFS_NAME = "system_config";

	private SystemConfig() {
		super(PREFS_NAME);

		// With no earlier sync, both times default to about the current moment, so getServerTime
		// starts out close to device time.
		serverTime = prefs.getLong(KEY_REFE_SERVER_TIME,
				System.currentTimeMillis());
		systemTime = prefs.getLong(KEY_REFE_SYSTEM_TIME,
				System.currentTimeMillis());
		versionCode = prefs.getInt(KEY_VERSION_CODE, 0);
		versionName = prefs.getString(KEY_VERSION_NAME, null);

		// The three alert switches default to on. The guide flags default to off.
		notifyEnabled = prefs.getBoolean(KEY_SETTING_NOTIFY, true);
		voiceEnabled = prefs.getBoolean(KEY_SETTING_VOICE, true);
		shakeEnabled = prefs.getBoolean(KEY_SETTING_SHAKE, true);

		voipGuideShown = prefs.getBoolean(KEY_GUIDE_VOIP, false);
		chatGuideShown = prefs.getBoolean(KEY_GUIDE_CHAT, false);

		heightVersionCode = prefs.getInt(KEY_SYSTEM_HEIGHT_VERSION_CODE, 0);

		forceUpdate = prefs.getBoolean(KEY_FORCE_UPDATE, false);

		unreadMyReply = prefs.getInt(KEY_UNREAD_MY_REPLY, 0);
		unreadReplyMe = prefs.getInt(KEY_UNREAD_REPLY_ME, 0);
		unreadSystemMsg = prefs.getInt(KEY_UNREAD_SYSTEM_MSG, 0);

		hideMainMenu = prefs.getInt(KEY_HIDE_MAIN_MENU, 0);
		notifyCompleteInfo = prefs.getBoolean(KEY_NOTIFY_COMPLETE_INFO, false);
		splashRemoteUrl = prefs.getString(KEY_SPLASH_IMAGE_REMOTE_URL, null);
		splashLocalUrl = prefs.getString(KEY_SPLASH_IMAGE_LOCAL_URL, null);
	}
	
	/**
	 * Created on the first call and reused afterwards, so the constructor's reads happen once per
	 * process.
	 */
	public static SystemConfig getInstance() {
		if (instance == null) {
			instance = new SystemConfig();
		}
		return instance;
	}

	/**
	 * Server time at the last sync, and the device time when it was recorded; their difference
	 * drives getServerTime.
	 */
	private long serverTime;
	private long systemTime;

	private int versionCode;
	private String versionName;

	private boolean notifyEnabled;
	private boolean voiceEnabled;
	private boolean shakeEnabled;

	private boolean voipGuideShown;
	private boolean chatGuideShown;

	private int heightVersionCode;
	private boolean forceUpdate;

	private int unreadMyReply;
	private int unreadReplyMe;
	private int unreadSystemMsg;
	private int hideMainMenu;

	private boolean notifyCompleteInfo;
	
	private String splashRemoteUrl;
	private String splashLocalUrl;

	private String packageName;

	public void setSplashLocalUrl(String splashLocalUrl) {
		this.splashLocalUrl = splashLocalUrl;
		saveString(KEY_SPLASH_IMAGE_LOCAL_URL, this.splashLocalUrl);
	}

	public String getSplashLocalUrl() {
		return splashLocalUrl;
	}
	
	public void setSplashRemoteUrl(String splashRemoteUrl) {
		this.splashRemoteUrl = splashRemoteUrl;
		saveString(KEY_SPLASH_IMAGE_REMOTE_URL, this.splashRemoteUrl);
	}

	public String getSplashRemoteUrl() {
		return splashRemoteUrl;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
		saveString(KEY_PACKAGE_NAME, this.packageName);
	}

	public String getPackageName() {
		return packageName;
	}

	public void setNotifyCompleteInfo(boolean notifyCompleteInfo) {
		this.notifyCompleteInfo = notifyCompleteInfo;
		saveBoolean(KEY_NOTIFY_COMPLETE_INFO, this.notifyCompleteInfo);
	}

	public boolean isNotifyCompleteInfo() {
		return notifyCompleteInfo;
	}

	public void setHideMainMenu(int hideMainMenu) {
		this.hideMainMenu = hideMainMenu;
		saveInt(KEY_HIDE_MAIN_MENU, this.hideMainMenu);
	}

	public int getHideMainMenu() {
		return hideMainMenu;
	}

	/**
	 * true adds one and false resets to zero; the new count is committed either way.
	 */
	public void updateUnreadMyReply(boolean plus) {
		if (plus) {
			++unreadMyReply;
		} else {
			unreadMyReply = 0;
		}

		saveInt(KEY_UNREAD_MY_REPLY, unreadMyReply);
	}

	public int getUnreadMyReply() {
		return unreadMyReply;
	}

	/**
	 * Same increment-or-reset rule as updateUnreadMyReply, on its own key.
	 */
	public void updateUnreadReplyMe(boolean plus) {
		if (plus) {
			++unreadReplyMe;
		} else {
			unreadReplyMe = 0;
		}

		saveInt(KEY_UNREAD_REPLY_ME, unreadReplyMe);
	}

	public int getUnreadReplyMe() {
		return unreadReplyMe;
	}

	/**
	 * Same increment-or-reset rule again, for the system message count.
	 */
	public void updateUnreadSystemMsg(boolean plus) {
		if (plus) {
			++unreadSystemMsg;
		} else {
			unreadSystemMsg = 0;
		}

		saveInt(KEY_UNREAD_SYSTEM_MSG, unreadSystemMsg);
	}

	public int getUnreadSystemMsg() {
		return unreadSystemMsg;
	}

	public void setNotifyEnabled(boolean enabled) {
		notifyEnabled = enabled;
		saveBoolean(KEY_SETTING_NOTIFY, notifyEnabled);
	}

	public boolean isNotifyEnabled() {
		return notifyEnabled;
	}

	public void setVoiceEnabled(boolean enabled) {
		voiceEnabled = enabled;
		saveBoolean(KEY_SETTING_VOICE, voiceEnabled);
	}

	public boolean isVoiceEnabled() {
		return voiceEnabled;
	}

	public void setShakeEnabled(boolean enabled) {
		shakeEnabled = enabled;
		saveBoolean(KEY_SETTING_SHAKE, enabled);
	}

	public boolean isShakeEnabled() {
		return shakeEnabled;
	}

	/**
	 * One value of now goes into both the field and the file, so after a reload the constructor
	 * restores the same offset.
	 */
	public void saveServerTime(long serverTime) {
		long now = System.currentTimeMillis();
		this.serverTime = serverTime;
		systemTime = now;
		saveLong(KEY_REFE_SERVER_TIME, serverTime);
		saveLong(KEY_REFE_SYSTEM_TIME, now);
	}

	// last synced server time plus the local time elapsed since that sync
	public long getServerTime() {
		// Example: a sync stores server time 1000 while the device reads 5000; when the device
		// reads 5300 this returns 1300. Changing the device clock after a sync shifts the result
		// by the same amount.
		return serverTime + (System.currentTimeMillis() - systemTime);
	}

	/**
	 * Commits only when the value differs, so repeating the same code writes nothing.
	 */
	public void setVersionCode(int versionCode) {
		if (this.versionCode != versionCode) {
			this.versionCode = versionCode;
			saveInt(KEY_VERSION_CODE, this.versionCode);
		}
	}

	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * A null name is ignored, so this setter cannot clear a stored name.
	 */
	public void setVersionName(String versionName) {
		if (versionName != null && !versionName.equals(this.versionName)) {
			this.versionName = versionName;
			saveString(KEY_VERSION_NAME, this.versionName);
		}
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVoipGuideShown(boolean voipGuideShown) {
		this.voipGuideShown = voipGuideShown;
		saveBoolean(KEY_GUIDE_VOIP, this.voipGuideShown);
	}

	public boolean isVoipGuideShown() {
		return voipGuideShown;
	}

	public void setChatGuideShown(boolean chatGuideShown) {
		this.chatGuideShown = chatGuideShown;
		saveBoolean(KEY_GUIDE_CHAT, this.chatGuideShown);
	}

	public boolean isChatGuideShown() {
		return chatGuideShown;
	}

	/**
	 * Unlike setVersionCode, this always commits, even when the value is unchanged.
	 */
	public void setHeightVersionCode(int heightVersionCode) {
		this.heightVersionCode = heightVersionCode;
		saveInt(KEY_SYSTEM_HEIGHT_VERSION_CODE, this.heightVersionCode);
	}

	public int getHeightVersionCode() {
		return heightVersionCode;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
		saveBoolean(KEY_FORCE_UPDATE, this.forceUpdate);
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

}
