/*
 * Keeps the signed-in user's profile and call credentials in the user_config preferences file, and
 * runs the login and logout side effects. A userId of -1 means signed out. saveUserInfo copies a
 * login response into the fields and file, logs in the call client, posts an event, starts the
 * upload scheduler and then checks the registration steps. clearUserInfo resets the profile
 * fields, zeroes the unread counts held in SystemConfig, clears the message store and runs the
 * logout path.
 */
package com.eltalin.xys.notify;

import android.content.Context;
import android.os.Message;

import com.eltalin.xys.R;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.call.UploadScheduler;
import com.eltalin.xys.controller.newpackage.RegistUserHonor;
import com.eltalin.xys.controller.newpackage.RegisterAvatarNicknameActivity;
import com.eltalin.xys.controller.newpackage.RegisterChooseSexActivity;
import com.eltalin.xys.data.IMMessageDao;
import com.eltalin.xys.model.entry.LoginResult;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

public class UserConfig extends PreferenceStore {

	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_NICK_NAME = "nick_name";
	private static final String KEY_VOIP_ACCOUNT = "voip_account";
	private static final String KEY_VOIP_PWD = "voip_pwd";
	private static final String KEY_USER_HEAD_URL = "user_head_url";
	private static final String KEY_USER_TAG = "user_tag";
	private static final String KEY_USER_GENDER = "user_gender";
	private static final String KEY_USER_AGE = "user_age";
	private static final String KEY_USER_ADDRESS = "user_address";
	private static final String KEY_USER_PHONE = "user_phone";
	private static final String KEY_USER_GRADE = "user_grade";
	private static final String KEY_WYC_PWD = "wyc_pwd";
	private static final String KEY_NO_DISTURB = "no_disturb";
	private static final String KEY_SWITCH_EYE = "switch_eye";

	private static final String PREFS_NAME = "user_config";

	private static UserConfig instance;

	// 无参数的构造函数
	private UserConfig() {

		super(PREFS_NAME);

		// -1 marks no user, and isLoggedIn depends on it. grade defaults to 1, the same value
		// clearUserInfo restores.
		userId = prefs.getInt(KEY_USER_ID, -1);
		nickName = prefs.getString(KEY_NICK_NAME, null);
		voipAccount = prefs.getString(KEY_VOIP_ACCOUNT, null);
		voipPassword = prefs.getString(KEY_VOIP_PWD, null);
		headUrl = prefs.getString(KEY_USER_HEAD_URL, null);
		tag = prefs.getString(KEY_USER_TAG, null);
		gender = prefs.getString(KEY_USER_GENDER, null);
		age = prefs.getInt(KEY_USER_AGE, -1);
		address = prefs.getString(KEY_USER_ADDRESS, null);
		phone = prefs.getString(KEY_USER_PHONE, null);
		grade = prefs.getInt(KEY_USER_GRADE, 1);
		wycPwd = prefs.getString(KEY_WYC_PWD, null);
		noDisturb = prefs.getBoolean(KEY_NO_DISTURB, false);
		switchEye = prefs.getBoolean(KEY_SWITCH_EYE, false);
	}

	public static UserConfig getInstance() {
		if (instance == null) {
			instance = new UserConfig();
		}
		return instance;
	}

	private int userId;
	private String nickName;
	private String phone;
	private String address;
	private String headUrl;
	private String gender;
	private String tag;
	private int age;
	private String voipAccount;
	private String voipPassword;
	private int grade;
	private boolean noDisturb;
	private boolean switchEye;

	private String wycPwd;

	public void setSwitchEye(boolean sscitchEye) {
		switchEye = sscitchEye;
		saveBoolean(KEY_SWITCH_EYE, switchEye);
	}

	public boolean isSwitchEye() {
		return switchEye;
	}

	public void setNoDisturb(boolean noDisturb) {
		this.noDisturb = noDisturb;
		saveBoolean(KEY_NO_DISTURB, this.noDisturb);
	}

	public boolean isNoDisturb() {
		return noDisturb;
	}

	public void setWycPwd(String wycPwd) {
		this.wycPwd = wycPwd;
		saveString(KEY_WYC_PWD, this.wycPwd);
	}

	public String getWycPwd() {
		return wycPwd;
	}

	/**
	 * Skips the commit when unchanged, so clearing an already signed-out user leaves the stored -1
	 * alone.
	 */
	public void setUserId(int userId) {
		if (this.userId != userId) {
			this.userId = userId;
			saveInt(KEY_USER_ID, this.userId);
		}

	}

	public int getUserId() {
		return userId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
		saveString(KEY_NICK_NAME, this.nickName);
	}

	public String getNickName() {
		return nickName;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
		saveString(KEY_USER_HEAD_URL, this.headUrl);
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setTag(String userId) {
		this.tag = userId;
		saveString(KEY_USER_TAG, this.tag);
	}

	public String getTag() {
		return tag;
	}

	public void setAge(int age) {
		if (this.age != age) {
			this.age = age;
			saveInt(KEY_USER_AGE, this.age);

		}
	}

	public int getAge() {
		return age;
	}

	public void setAddress(String address) {
		this.address = address;
		saveString(KEY_USER_ADDRESS, this.address);
	}

	public String getAddress() {
		return address;
	}

	public void setPhone(String phone) {
		this.phone = phone;
		saveString(KEY_USER_PHONE, this.phone);
	}

	public String getPhone() {
		return phone;
	}

	public void setGender(String gender) {
		this.gender = gender;
		saveString(KEY_USER_GENDER, this.gender);
	}

	public String getGender() {
		return gender;
	}

	public void setGrade(int grade) {
		this.grade = grade;
		saveInt(KEY_USER_GRADE, this.grade);
	}

	public int getGrade() {
		return grade;
	}

	/**
	 * Returns true only for a logged-in user whose trimmed gender is "1" or "2" and whose tag and
	 * nickname are both non-empty. Every other case opens exactly one screen and returns false.
	 * The checks run in order: login, gender, tag, nickname. Example: gender " 2 " with a tag set
	 * but nickname "" opens the avatar and nickname screen.
	 */
	public boolean ensureRegistrationComplete(Context context) {

		LogUtil.d("comfirm _ mUserGender == " + gender);

		// When signed out, shows a two-button dialog whose confirm action opens phone login
		// through LoginPromptCallback.
		if (!isLoggedIn()) {
			DialogManager.getInstance().showTologinConfirm(context, "马上就去", "继续逛逛",
					R.drawable.login_forget_to_login2_1,
					new LoginPromptCallback(this, context));
			return false;

		} else if (gender != null && ("1".equals(gender.trim()) || "2".equals(gender.trim()))) {

			// A null tag and an empty tag are both treated as missing.
			if (tag == null || "".equals(tag)) {
				RegistUserHonor.launch(context);
				return false;
			} else if (nickName == null || "".equals(nickName)) {
				RegisterAvatarNicknameActivity.launch(context);
				return false;
			} else {
				return true;
			}

		} else {
			// A null gender, or any other value such as "0" or "", sends the user to choose a
			// gender first.
			RegisterChooseSexActivity.start(context);
			return false;
		}

	}

	public boolean isLoggedIn() {
		return userId != -1;
	}

	public String getVoipAccount() {
		return voipAccount;
	}

	public void setVoipAccount(String voipAccount) {
		this.voipAccount = voipAccount;
		saveString(KEY_VOIP_ACCOUNT, this.voipAccount);
	}

	public String getVoipPassword() {
		return voipPassword;
	}

	public void setVoipPassword(String voipPassword) {
		this.voipPassword = voipPassword;
		saveString(KEY_VOIP_PWD, this.voipPassword);
	}

	/**
	 * Does nothing when signed out. Otherwise it logs the call client in with the user id and
	 * wycPwd, posts a Message with what 498 on the default EventBus, then starts the upload
	 * scheduler.
	 */
	public void onLogin(Context context) {
		if (isLoggedIn()) {
			CallManager.getInstance().login(userId, wycPwd);
			Message message = Message.obtain();
			message.what = 498;
			EventBus.getDefault().post(message);
			UploadScheduler.getInstance().start();
		}
	}

	/**
	 * Runs whether or not a user is logged in. It posts what 499 before logging the call client
	 * out, then stops the upload scheduler.
	 */
	public void onLogout(Context context) {

		Message message = Message.obtain();
		message.what = 499;
		EventBus.getDefault().post(message);
		CallManager.getInstance().logout();

		UploadScheduler.getInstance().stop();
	}

	/**
	 * A null info does nothing. Fields are stored before onLogin so login sees the new uid and
	 * wycPwd, and the registration check runs last against the saved profile.
	 */
	public void saveUserInfo(Context context, LoginResult.UserLoginInfo userLoginInfo) {
		if (userLoginInfo != null) {
			// Each setter commits on its own. An interruption partway through can therefore leave
			// old and new fields mixed in the file.
			setUserId(userLoginInfo.getUid());
			setNickName(userLoginInfo.getUsername());
			setGender(userLoginInfo.getGender());
			setVoipAccount(userLoginInfo.getVoipaccount());
			setVoipPassword(userLoginInfo.getVoippwd());
			setWycPwd(userLoginInfo.getWycPwd());
			setHeadUrl(userLoginInfo.getAvatar());
			setTag(userLoginInfo.getTitle());
			setAddress(userLoginInfo.getAdress());
			setPhone(userLoginInfo.getPhonenum());
			setAge(userLoginInfo.getAge());
			setGrade(userLoginInfo.getStart());
			onLogin(context);
			ensureRegistrationComplete(context);
		}
	}

	public void clearUserInfo(Context context) {
		// userId is cleared first, so isLoggedIn is false from here on. noDisturb and switchEye
		// are not reset.
		setUserId(-1);
		setNickName(null);
		setGender(null);
		setVoipAccount(null);
		setVoipPassword(null);
		setWycPwd(null);
		setHeadUrl(null);
		setTag(null);
		setAddress(null);
		setPhone(null);
		setAge(-1);
		setGrade(1);
		// Passing false zeroes each counter, and SystemConfig persists each one.
		SystemConfig.getInstance().updateUnreadMyReply(false);
		SystemConfig.getInstance().updateUnreadReplyMe(false);
		SystemConfig.getInstance().updateUnreadSystemMsg(false);
		// Stored messages are deleted before onLogout posts what 499 and stops the call client and
		// scheduler.
		IMMessageDao.getInstance().deleteAll();
		onLogout(context);

	}
}
