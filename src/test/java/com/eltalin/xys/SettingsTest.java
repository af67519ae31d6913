/*
 * Checks the settings screen and the feedback screen, both reached from the mine tab of the main
 * screen through MineTest helpers. The settings test seeds SystemConfig, then checks several
 * things: each switch click flips its stored flag, the update check logs once under UmengUpdate,
 * about shows the version, and log out clears the UserConfig login and brings back the main
 * screen's login button. The feedback test checks that the ten-character minimum is enforced
 * before any request goes out.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eltalin.xys.controller.AboutUsActivity;
import com.eltalin.xys.controller.FeadbackActivity;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.SystemSettingActivity;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J15: settings (notification, sound, vibration, update check, about, log out) and feedback. */
public class SettingsTest extends AppTest {

    /**
     * Runs before each test, so dialogs left by an earlier test are dropped first.
     */
    @org.junit.Before
    public void forgetOldDialogs() throws Exception {
        MineTest.forgetDialogs();
    }

    /**
     * Runs after each test, whether it passed or failed, to close the screens and dialogs opened
     * through MineTest.
     */
    @org.junit.After
    public void closeScreensAndDialogs() {
        MineTest.closeAll();
    }


    @Test
    public void settingsSwitchCheckUpdateAboutAndLogOut() throws Exception {
        MainActivity main = MineTest.mineTab(this, 0);
        SystemConfig config = SystemConfig.getInstance();
        // The version is set before the settings screen opens, so the screen shows it as v2.3.1
        // with a v prefix.
        config.setVersionName("2.3.1");
        config.setNotifyEnabled(true);
        config.setVoiceEnabled(true);
        config.setShakeEnabled(false);
        SystemSettingActivity settings = MineTest.open(SystemSettingActivity.class, MineTest.tap(main, R.id.mine_menu_system_setting));
        assertTrue(texts(settings), texts(settings).contains("v2.3.1"));

        // Each click flips one switch: notify and voice go from true to false, and shake from
        // false to true. Turning notify off also turns notifications off in NIMClient.
        settings.findViewById(R.id.system_setting_notify).performClick();
        settings.findViewById(R.id.system_setting_voice).performClick();
        settings.findViewById(R.id.system_setting_shake).performClick();
        assertFalse(config.isNotifyEnabled());
        assertFalse(com.netease.nimlib.sdk.NIMClient.isNotificationOn());
        assertFalse(config.isVoiceEnabled());
        assertTrue(config.isShakeEnabled());

        // The log is cleared first, so exactly one UmengUpdate entry shows that the single click
        // ran one update check.
        ShadowLog.clear();
        settings.findViewById(R.id.system_setting_update).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("UmengUpdate").size());

        Intent about = MineTest.tap(settings, R.id.system_setting_aboutus);
        assertTrue(texts(MineTest.open(AboutUsActivity.class, about)).contains("v2.3.1"));

        // Log out finishes the settings screen. The main screen's login button becomes visible
        // only later, so the check waits for it.
        settings.findViewById(R.id.system_setting_logout).performClick();
        assertFalse(UserConfig.getInstance().isLoggedIn());
        assertTrue(ShadowToast.showedToast("退出登录成功"));
        assertTrue(settings.isFinishing());
        waitUntil(() -> main.findViewById(R.id.loginimgbtn).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void feedbackUnderTenCharactersIsRefusedAndLongerIsSent() throws Exception {
        MainActivity main = MineTest.mineTab(this, 0);
        FeadbackActivity feedback = MineTest.open(FeadbackActivity.class, MineTest.tap(main, R.id.mine_menu_feadback));
        EditText text = feedback.findViewById(R.id.feadback_text);
        // This text has three characters, under the ten-character minimum, so a toast refuses it
        // and no feedback request is counted.
        text.setText("太卡了");
        feedback.findViewById(R.id.feadback_submit_button).performClick();
        assertTrue(ShadowToast.showedToast("反馈内容不能少于10个字"));
        // The always-true wait lets pending work run before the request count is taken, so a late
        // request would still be counted.
        waitUntil(() -> true);
        assertEquals(0, count("xys_seiyuu_feedback"));

        reply("xys_seiyuu_feedback", "{\"status\":1}");
        // This text has fourteen characters. It is sent unchanged as message, and success both
        // shows a toast and finishes the screen.
        text.setText("通话的时候声音有点卡顿请修复");
        feedback.findViewById(R.id.feadback_submit_button).performClick();
        assertEquals("通话的时候声音有点卡顿请修复", answered("xys_seiyuu_feedback").get("message"));
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertTrue(feedback.isFinishing());
    }
}
