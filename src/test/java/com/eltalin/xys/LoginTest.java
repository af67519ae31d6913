/*
 * Tests phone login, which runs from the Mine tab to the phone screen and on to the code screen.
 * The phone number is formatted as it is typed, and the SMS and login requests must carry the
 * expected fields. A good reply must fill UserConfig, log in to NIM and finish both screens with
 * their results. UserConfig, the NetworkConfig token and CountdownTimer are singletons, so the
 * before hook resets them and the after hook stops the countdown, keeping tests independent. The
 * click and next helpers at the bottom assert clickability and the class of the screen started.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.call.CountdownTimer;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.newpackage.LoginCheckCodeInputActivity;
import com.eltalin.xys.controller.newpackage.LoginCheckPhoneActivity;
import com.eltalin.xys.notify.NetworkConfig;
import com.eltalin.xys.notify.UserConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J02: log in from the Mine tab with a phone number and an SMS or voice code. */
public class LoginTest extends AppTest {

    /**
     * The reply's uid 42 becomes the user id and the NIM account "42", and wycPwd becomes the
     * stored IM password.
     */
    static final String USER = "{\"status\":1,\"userInfo\":{\"uid\":42,\"username\":\"Tom\",\"gender\":\"1\","
            + "\"title\":\"知心暖男\",\"wycPwd\":\"im-secret\",\"voipaccount\":\"v42\"}}";

    @Before
    public void loggedOut() {
        UserConfig.getInstance().clearUserInfo(RuntimeEnvironment.getApplication());
        // Login requests must carry this token.
        NetworkConfig.getInstance().setToken("device-token");
        CountdownTimer.getInstance().stop();
    }

    @After
    public void stopCountdown() {
        CountdownTimer.getInstance().stop();
    }

    @Test
    public void logInFromMineTab() throws Exception {
        reply("xys_sms", "{\"status\":1}");
        reply("xys_login21", USER);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tab_menu_item4));
        click(main.findViewById(R.id.mine_login));
        // The phone screen is started from the application, where next looks for it.
        Intent toPhone = next(this, LoginCheckPhoneActivity.class);

        LoginCheckPhoneActivity phone = launch(LoginCheckPhoneActivity.class, toPhone);
        EditText number = phone.findViewById(R.id.login_input_phone);
        number.setText("13800000000");
        // Input is shown as 3-4-4 with hyphens, yet the request carries the bare digits.
        assertEquals("138-0000-0000", number.getText().toString());
        click(phone.findViewById(R.id.login_get_checkcode));
        Map<String, String> sms = answered("xys_sms");
        assertEquals("13800000000", sms.get("username"));
        // Type 3 is also expected for the resend and voice requests below.
        assertEquals("3", sms.get("type"));
        Intent toCode = next(this, LoginCheckCodeInputActivity.class);

        LoginCheckCodeInputActivity code = launch(LoginCheckCodeInputActivity.class, toCode);
        // The code screen shows the number passed in its intent.
        assertTrue(texts(code).contains("13800000000"));
        ((EditText) code.findViewById(R.id.login_input_check_code_input_code)).setText("5678");
        click(code.findViewById(R.id.login_input_check_code_check));
        Map<String, String> login = answered("xys_login21");
        assertEquals("13800000000", login.get("username"));
        assertEquals("5678", login.get("verifCode"));
        assertEquals("device-token", login.get("token"));
        // The code screen finishes only after the login reply has been handled.
        waitUntil(code::isFinishing);

        assertEquals(42, UserConfig.getInstance().getUserId());
        assertEquals("im-secret", UserConfig.getInstance().getWycPwd());
        assertEquals("Tom", UserConfig.getInstance().getNickName());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals("42", NIMClient.getService(AuthService.class).getAccount());
        assertTrue(code.isFinishing());
        // The code screen returns RESULT_OK. Feeding that result to the phone screen must finish
        // it too, closing the whole flow.
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        shadowOf(phone).receiveResult(toCode, Activity.RESULT_OK, null);
        assertTrue(phone.isFinishing());
    }

    @Test
    public void phoneNumberMustBeElevenDigitsFromOne() throws Exception {
        reply("xys_sms", "{\"status\":1}");
        LoginCheckPhoneActivity phone = launch(LoginCheckPhoneActivity.class);
        EditText number = phone.findViewById(R.id.login_input_phone);
        TextView get = phone.findViewById(R.id.login_get_checkcode);
        // The button stays disabled until eleven digits are entered. Seven digits show as 138-0000
        // and keep it off.
        assertFalse(get.isEnabled());
        number.setText("1380000");
        assertEquals("138-0000", number.getText().toString());
        assertFalse(get.isEnabled());
        // Eleven digits starting with 2 enable the button. The click must only toast, and no
        // request may go out even after 500 ms.
        number.setText("23800000000");
        click(get);
        assertEquals("输入了非正常手机号,请重新输入", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(server.getRequests().isEmpty());
    }

    @Test
    public void serverRefusalsAreShownAndNothingIsKept() throws Exception {
        reply("xys_sms", "{\"status\":0,\"content\":\"操作太频繁\"}");
        LoginCheckPhoneActivity phone = launch(LoginCheckPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.login_input_phone)).setText("13800000000");
        click(phone.findViewById(R.id.login_get_checkcode));
        answered("xys_sms");
        // A refused SMS request shows its content and starts no code screen.
        waitUntil(() -> "操作太频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(phone).getNextStartedActivity());

        reply("xys_login21", "{\"status\":0,\"content\":\"验证码错误\"}");
        LoginCheckCodeInputActivity code = launch(LoginCheckCodeInputActivity.class,
                new Intent().putExtra("phoneNum", "13800000000"));
        ((EditText) code.findViewById(R.id.login_input_check_code_input_code)).setText("0000");
        click(code.findViewById(R.id.login_input_check_code_check));
        answered("xys_login21");
        // A refused login keeps the user logged out and the code screen open.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserConfig.getInstance().isLoggedIn());
        assertFalse(code.isFinishing());
    }

    @Test
    public void codeNeedsFourCharactersNotBlank() throws Exception {
        LoginCheckCodeInputActivity code = launch(LoginCheckCodeInputActivity.class,
                new Intent().putExtra("phoneNum", "13800000000"));
        EditText input = code.findViewById(R.id.login_input_check_code_input_code);
        TextView check = code.findViewById(R.id.login_input_check_code_check);
        // Three characters keep the button disabled. Four spaces enable it, but as blank input
        // they only toast and send nothing.
        input.setText("123");
        assertFalse(check.isEnabled());
        input.setText("    ");
        click(check);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(server.getRequests().isEmpty());
    }

    @Test
    public void resendWaitsForTheCountdown() throws Exception {
        reply("xys_sms", "{\"status\":1}");
        // Starting the countdown before launch makes the screen open with the send button
        // unclickable. Its label must show 50 to 59 seconds left.
        CountdownTimer.getInstance().start();
        LoginCheckCodeInputActivity code = launch(LoginCheckCodeInputActivity.class,
                new Intent().putExtra("phoneNum", "13800000000"));
        TextView send = code.findViewById(R.id.login_check_code_input_send);
        assertFalse(send.isClickable());
        waitUntil(() -> send.getText().toString().endsWith("s重新发送"));
        assertTrue(send.getText().toString().matches("5\\ds重新发送"));

        // Stopping the timer and calling onTick(0) brings the label to 重新获取. A tap then resends
        // with the same fields and makes the button unclickable again.
        CountdownTimer.getInstance().stop();
        code.onTick(0);
        waitUntil(() -> "重新获取".equals(send.getText().toString()));
        click(send);
        Map<String, String> again = answered("xys_sms");
        assertEquals("13800000000", again.get("username"));
        assertEquals("3", again.get("type"));
        waitUntil(() -> !send.isClickable());
    }

    @Test
    public void voiceCodeBlocksTheVoiceButtonForAMinute() throws Exception {
        // The voice request goes out only after the dialog is confirmed. The button then reads
        // 请稍等... and is disabled until 60 seconds of main-looper time have passed.
        reply("xys_VoiceSms", "{\"status\":2}");
        LoginCheckCodeInputActivity code = launch(LoginCheckCodeInputActivity.class,
                new Intent().putExtra("phoneNum", "13800000000"));
        TextView voice = code.findViewById(R.id.back_login_get_voice);
        click(voice);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_voice_check_confirm_ok));
        Map<String, String> sent = answered("xys_VoiceSms");
        assertEquals("13800000000", sent.get("username"));
        assertEquals("3", sent.get("type"));
        waitUntil(() -> !voice.isEnabled());
        assertEquals("请稍等...", voice.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        assertEquals("语音获取", voice.getText().toString());
        assertTrue(voice.isEnabled());
    }

    // --- helpers of this test class ---

    static void click(android.view.View view) {
        // Fails the test unless checkedPerformClick reports the click as handled.
        assertTrue("not clickable: " + view, shadowOf(view).checkedPerformClick());
    }

    /** Waits for the app to start a screen, which must be of this class, and returns its intent. */
    static Intent next(AppTest test, Class<?> screen) {
        // Peeking does not consume the intent, so the wait leaves it for the read below.
        test.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing intent compares as null, so the assertion reports the wrong class instead of
        // throwing.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
