/*
 * Walks new-user registration and its partial and failing cases against canned server answers.
 * Before each test the user is logged out, a device token is set and the complete-info prompt is
 * off. The main test chains the screens: code login, sex, personality tag, then avatar and
 * nickname, then age, status and place. Each step checks the request fields and the values stored
 * in UserConfig. Other tests cover resuming at the first missing step, refused answers, and how
 * the birth date picks a constellation. A helper fakes the album pick and the crop result.
 */
package com.eltalin.xys;

import static com.eltalin.xys.LoginTest.click;
import static com.eltalin.xys.LoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.controller.ChooseProvinceActivity;
import com.eltalin.xys.controller.RegistPersonalInfo;
import com.eltalin.xys.controller.mine.SettingAgeActivity;
import com.eltalin.xys.controller.newpackage.LoginCheckCodeInputActivity;
import com.eltalin.xys.controller.newpackage.RegistUserHonor;
import com.eltalin.xys.controller.newpackage.RegisterAvatarNicknameActivity;
import com.eltalin.xys.controller.newpackage.RegisterChooseSexActivity;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.notify.NetworkConfig;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J03: a first login goes on to sex, personality tag, avatar and nickname, then age, status and place. */
public class RegisterTest extends AppTest {

    @Before
    public void loggedOut() {
        // The user singleton carries across tests, so clearing it makes every test start with no
        // id, gender, tag or nickname.
        UserConfig.getInstance().clearUserInfo(RuntimeEnvironment.getApplication());
        NetworkConfig.getInstance().setToken("device-token");
        SystemConfig.getInstance().setNotifyCompleteInfo(false);
    }

    /**
     * Each step's request to xys_home_infochange_21 carries a type that names the field: 2 for
     * gender, 3 for the personality title, 4 for the nickname. xys_home_infochange is used for
     * age, status and place.
     */
    @Test
    public void registerAfterFirstLogin() throws Exception {
        reply("xys_login21", "{\"status\":1,\"userInfo\":{\"uid\":7,\"gender\":\"0\",\"wycPwd\":\"p\"}}");
        reply("xys_home_infochange_21", "{\"status\":1}");
        LoginCheckCodeInputActivity code = launch(LoginCheckCodeInputActivity.class,
                new Intent().putExtra("phoneNum", "13800000000"));
        ((EditText) code.findViewById(R.id.login_input_check_code_input_code)).setText("5678");
        click(code.findViewById(R.id.login_input_check_code_check));
        // A login reply whose user has gender "0" leads next to the sex screen rather than the
        // main screen.
        answered("xys_login21");

        RegisterChooseSexActivity sex = launch(RegisterChooseSexActivity.class, next(this, RegisterChooseSexActivity.class));
        click(sex.findViewById(R.id.choose_man));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sex_confirm_ok));
        Map<String, String> gender = answered("xys_home_infochange_21");
        assertEquals("2", gender.get("type"));
        assertEquals("1", gender.get("gender"));
        RegistUserHonor honor = launch(RegistUserHonor.class, next(this, RegistUserHonor.class));
        // Choosing man is stored as gender "1", and the personality screen then offers the male
        // tags in order.
        assertEquals("1", UserConfig.getInstance().getGender());
        assertTrue(texts(honor).contains("知心暖男\n沉稳大叔\n高冷型男"));
        click(honor.findViewById(R.id.register_user_honor_2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_character_confirm_ok));
        // The second argument picks the second request to the same action; the first was the
        // gender change.
        Map<String, String> title = answered("xys_home_infochange_21", 2);
        assertEquals("3", title.get("type"));
        assertEquals("高冷型男", title.get("title"));
        Intent toAvatar = next(this, RegisterAvatarNicknameActivity.class);
        // The chosen tag is stored only after the server accepts it, so it is checked after the
        // answer.
        assertEquals("高冷型男", UserConfig.getInstance().getTag());

        reply("xys_randomNames", "{\"status\":1,\"nickname\":\"小明\"}");
        reply("xys_home_infochange_avatar", "{\"status\":1,\"filepath\":\"" + server.getBaseUrl() + "/a.jpg\"}");
        RegisterAvatarNicknameActivity avatar = launch(RegisterAvatarNicknameActivity.class, toAvatar);
        click(avatar.findViewById(R.id.god_give_name));
        answered("xys_randomNames");
        waitUntil(() -> texts(avatar).contains("小明\n再赐一个"));
        // A nickname alone leaves confirm disabled; it is enabled only after the avatar upload
        // succeeds.
        assertFalse(avatar.findViewById(R.id.confirm_choose).isEnabled());
        String picked = pickAvatar(avatar);
        // The upload request carries the cropped file's name, which pickAvatar returns.
        assertEquals(picked, answered("xys_home_infochange_avatar").get("file"));
        waitUntil(() -> UserConfig.getInstance().getHeadUrl() != null);
        assertEquals(server.getBaseUrl() + "/a.jpg", UserConfig.getInstance().getHeadUrl());
        click(avatar.findViewById(R.id.confirm_choose));
        Map<String, String> nick = answered("xys_home_infochange_21", 3);
        assertEquals("4", nick.get("type"));
        assertEquals("小明", nick.get("nickname"));

        reply("xys_home_infochange", "{\"status\":1,\"userInfo\":{\"nowYear\":0,\"birthmonth\":0,\"birthday\":0}}");
        RegistPersonalInfo info = launch(RegistPersonalInfo.class, next(this, RegistPersonalInfo.class));
        answered("xys_home_infochange");
        // The answer has zero year, month and day, so the profile is incomplete and the finish
        // button stays disabled.
        assertFalse(info.findViewById(R.id.regist_personal_info_button).isEnabled());

        click(info.findViewById(R.id.regist_personal_info_age_area));
        SettingAgeActivity age = launch(SettingAgeActivity.class, next(this, SettingAgeActivity.class));
        DatePicker picker = age.findViewById(R.id.setting_age_datepicker);
        // With no birth date on record the picker opens at 1991, and the constellation shown for
        // that default is 摩羯座.
        assertEquals(1991, picker.getYear());
        assertTrue(texts(age).contains("摩羯座"));
        // DatePicker months start at 0, so 2 is March; March 21 falls in 白羊座.
        picker.updateDate(2000, 2, 21);
        assertTrue(texts(age).contains("白羊座"));
        click(age.findViewById(R.id.setting_age_confirm));
        Map<String, String> birth = answered("xys_home_infochange", 2);
        assertEquals("2000", birth.get("nowyear"));
        assertEquals("白羊座", birth.get("constellation"));
        waitUntil(age::isFinishing);

        click(info.findViewById(R.id.regist_personal_info_sex_area));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.info_diffrent_sex));
        Map<String, String> status = answered("xys_home_infochange", 3);
        assertEquals("1", status.get("type"));
        assertEquals("我爱异性", status.get("affectivestatus"));
        // A fourth request to the same action follows the status change and is answered here, so
        // the place request that comes next is the fifth.
        answered("xys_home_infochange", 4);

        click(info.findViewById(R.id.regist_personal_info_address_area));
        Intent pick = started(info);
        assertEquals(ChooseProvinceActivity.class.getName(), pick.getComponent().getClassName());
        // This reply returns a full profile, and its values are what the screen shows once the
        // place is saved.
        reply("xys_home_infochange", "{\"status\":1,\"userInfo\":{\"nowYear\":25,\"constellation\":\"白羊座\","
                + "\"affectivestatus\":\"我爱异性\",\"reside\":\"北京\"}}");
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("province", new Province(1, "北京")).putExtra("city", new City(2, "朝阳")));
        Map<String, String> place = answered("xys_home_infochange", 5);
        assertEquals("北京", place.get("resideprovince"));
        assertEquals("朝阳", place.get("residecity"));
        waitUntil(() -> texts(info).contains("25岁"));
        // After the place result the screen shows age 25, the constellation, the status and the
        // region from the last answer. Registration then counts as complete.
        assertTrue(texts(info).contains("25岁\n白羊座\nOrientation\n我爱异性\nRegion\n北京"));
        assertTrue(info.findViewById(R.id.regist_personal_info_button).isEnabled());
        assertTrue(UserConfig.getInstance().ensureRegistrationComplete(info));
    }

    /**
     * ensureRegistrationComplete returns false and starts the screen for the first missing field.
     * Missing gender leads to the sex screen, and a missing tag to the personality screen. A
     * gender of " 2" with a leading space still counts as set and gets the female tags.
     */
    @Test
    public void aHalfRegisteredUserResumesAtTheFirstMissingStep() throws Exception {
        UserConfig user = UserConfig.getInstance();
        user.setUserId(9);
        Activity from = launch(RegisterChooseSexActivity.class);
        user.setGender(null);
        assertFalse(user.ensureRegistrationComplete(from));
        next(this, RegisterChooseSexActivity.class);
        user.setGender(" 2");
        assertFalse(user.ensureRegistrationComplete(from));
        RegistUserHonor honor = launch(RegistUserHonor.class, next(this, RegistUserHonor.class));
        assertTrue(texts(honor).contains("娇萌萝莉"));

        user.setTag("娇萌萝莉");
        assertFalse(user.ensureRegistrationComplete(from));
        next(this, RegisterAvatarNicknameActivity.class);

        user.setNickName("Amy");
        // With gender, tag and nickname set, launching the avatar step goes straight to personal
        // info. A second launch with the same state starts no screen.
        RegisterAvatarNicknameActivity.launch(from);
        next(this, RegistPersonalInfo.class);
        RegisterAvatarNicknameActivity.launch(from);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * A status 0 answer shows its content as a toast, keeps the earlier gender "0" and leaves the
     * sex screen open.
     */
    @Test
    public void refusedSexIsNotKept() throws Exception {
        reply("xys_home_infochange_21", "{\"status\":0,\"content\":\"已设置过性别\"}");
        UserConfig.getInstance().setUserId(9);
        UserConfig.getInstance().setGender("0");
        RegisterChooseSexActivity sex = launch(RegisterChooseSexActivity.class);
        click(sex.findViewById(R.id.choose_woman));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sex_confirm_ok));
        assertEquals("2", answered("xys_home_infochange_21").get("gender"));
        waitUntil(() -> "已设置过性别".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", UserConfig.getInstance().getGender());
        assertFalse(sex.isFinishing());
    }

    @Test
    public void nicknameNeedsAnUploadedAvatar() throws Exception {
        // Even with status 0, the random-name answer's nickname fills the field and its content is
        // toasted. A failed avatar upload hides the progress view and leaves confirm disabled.
        reply("xys_randomNames", "{\"status\":0,\"content\":\"名字用完了\",\"nickname\":\"阿福\"}");
        reply("xys_home_infochange_avatar", "{\"status\":0,\"content\":\"图片不合格\"}");
        RegisterAvatarNicknameActivity avatar = launch(RegisterAvatarNicknameActivity.class);
        View confirm = avatar.findViewById(R.id.confirm_choose);
        click(avatar.findViewById(R.id.god_give_name));
        answered("xys_randomNames");
        waitUntil(() -> "名字用完了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("阿福", ((TextView) avatar.findViewById(R.id.avatar_nickname)).getText().toString());
        assertFalse(confirm.isEnabled());

        pickAvatar(avatar);
        answered("xys_home_infochange_avatar");
        waitUntil(() -> "图片不合格".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, avatar.findViewById(R.id.upload_avatar_img_progress).getVisibility());
        assertFalse(confirm.isEnabled());
    }

    /**
     * The months passed to updateDate start at 0: Jan 20 gives 水瓶座, Mar 20 gives 双鱼座 and Dec 22
     * gives 摩羯座. These dates sit at the edges of their signs.
     */
    @Test
    public void theBirthDatePicksTheConstellation() {
        SettingAgeActivity age = launch(SettingAgeActivity.class);
        DatePicker picker = age.findViewById(R.id.setting_age_datepicker);
        TextView shown = age.findViewById(R.id.setting_age_constellation);
        assertEquals("摩羯座", shown.getText().toString());
        picker.updateDate(1995, 0, 20);
        assertEquals("水瓶座", shown.getText().toString());
        picker.updateDate(1995, 2, 20);
        assertEquals("双鱼座", shown.getText().toString());
        picker.updateDate(1995, 11, 22);
        assertEquals("摩羯座", shown.getText().toString());
    }

    /** Taps the avatar, picks a photo from the album and crops it; returns the cropped file's name. */
    private static String pickAvatar(Activity avatar) throws Exception {
        click(avatar.findViewById(R.id.upload_avatar));
        // The pick intent is read from the application's started activities, not the screen's.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Returning the picked image makes the screen start a crop intent whose EXTRA_OUTPUT URI
        // names the file to fill.
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // No crop app runs, so the test itself writes bytes at the output path, creating its
        // folder first, before reporting success with no result data.
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), new byte[] {1, 2, 3});
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, null);
        return cropped.getName();
    }
}
