/*
 * Exercises the steps for becoming a voicer: the verification hub and its step screens, the avatar
 * and voice-sample uploads, the invite code, the famous-voicer application and the tariff dialog.
 * MineTest's helpers reach the mine tab, return the intent a tapped entry starts, and open
 * screens. Each test stages a server reply before the step that sends the request, then checks
 * request fields, toasts and visible texts. Steps that must send nothing are checked by idling the
 * looper once, with a condition that is already true, and then finding zero requests of that
 * action.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltalin.xys.controller.BindPhoneActivity;
import com.eltalin.xys.controller.CheckAkiraActivity;
import com.eltalin.xys.controller.CheckHeadActivity;
import com.eltalin.xys.controller.CheckVoiceActivity;
import com.eltalin.xys.controller.ConfirmMsgActivity;
import com.eltalin.xys.controller.InviteCodeActivity;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.ReadMeBestVoicer;
import com.eltalin.xys.controller.SettingUcoinDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J16: becoming a voicer: the verification hub and its steps, the famous-voicer rules, my tariff. */
public class BecomeVoicerTest extends AppTest {

    @org.junit.Before
    public void forgetOldDialogs() throws Exception {
        MineTest.forgetDialogs();
    }

    @org.junit.After
    public void closeScreensAndDialogs() {
        MineTest.closeAll();
    }


    @Test
    public void verificationHubShowsStepsAndBoundPhone() throws Exception {
        MainActivity main = MineTest.mineTab(this, 0);
        main.findViewById(R.id.mine_voicer_menu_button).performClick();
        // The hub's checkboxes follow these flags. Phone and voice are checked, while the head
        // checkbox is hidden and head_right_img is shown in its place.
        reply("xys_seiyuu_authentication_info", "{\"status\":1,\"isAuthentication\":{\"isMobile\":1,\"isFaces\":0,"
                + "\"isVoice\":1,\"isCodes\":0}}");
        CheckAkiraActivity hub = MineTest.open(CheckAkiraActivity.class, MineTest.tap(main, R.id.mine_menu_voicer_record));
        answered("xys_seiyuu_authentication_info");
        // The hub's info web view gets its content through loadDataWithBaseURL. The check looks
        // for a phrase in that data.
        assertTrue(shadowOf((WebView) hub.findViewById(R.id.checkakira_infor)).getLastLoadDataWithBaseURL().data.contains("邀请码"));
        assertTrue(((CheckBox) hub.findViewById(R.id.checkakira_phone)).isChecked());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.head_right_img).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.checkakira_head).getVisibility());
        assertTrue(((CheckBox) hub.findViewById(R.id.checkakira_voice)).isChecked());

        // Staged before the tap because the bound-phone screen asks for the number when it opens.
        // The number in the reply appears among its texts.
        reply("xys_seiyuu_mobile", "{\"status\":1,\"mobile\":\"13900001111\"}");
        BindPhoneActivity phone = MineTest.open(BindPhoneActivity.class, MineTest.tap(hub, R.id.layout_bindphone));
        answered("xys_seiyuu_mobile");
        assertTrue(texts(phone), texts(phone).contains("13900001111"));

        // These steps are only checked for the screen their row starts; those screens are not
        // launched here.
        assertEquals(CheckHeadActivity.class.getName(), MineTest.tap(hub, R.id.layout_checkhead).getComponent().getClassName());
        assertEquals(CheckVoiceActivity.class.getName(), MineTest.tap(hub, R.id.layout_checkvoice).getComponent().getClassName());
        assertEquals(InviteCodeActivity.class.getName(), MineTest.tap(hub, R.id.layout_invitecode).getComponent().getClassName());
        assertTrue(texts(MineTest.open(ConfirmMsgActivity.class, new Intent())).contains("信息验证"));
    }

    @Test
    public void avatarPhotoIsUploadedOnlyOncePickedAndCropped() throws Exception {
        MineTest.logIn();
        reply("xys_seiyuu_authentication_status", "{\"status\":1,\"authenticationInfo\":{\"status\":-1}}");
        CheckHeadActivity head = MineTest.open(CheckHeadActivity.class, new Intent());
        // A status of -1 leaves the avatar screen waiting for an upload. The status request for
        // the avatar step carries type 3.
        assertEquals("3", answered("xys_seiyuu_authentication_status").get("type"));
        assertTrue(texts(head), texts(head).contains("等待上传"));
        head.findViewById(R.id.checkhead_load_head).performClick();
        // With a condition already true, waitUntil runs the looper for one 20 ms step. This lets a
        // wrongly sent upload reach the server before the count is checked.
        waitUntil(() -> true);
        assertEquals(0, count("xys_seiyuu_eeapprove"));

        // Picking from the album returns a file Uri. The screen then starts a crop intent whose
        // EXTRA_OUTPUT names the file the cropped image goes to.
        head.findViewById(R.id.checkhead_ablum_choice).performClick();
        Intent pick = shadowOf(head).getNextStartedActivity();
        File photo = new File(head.getCacheDir(), "face.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(head).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // There is no cropper, so the test writes the output file itself. The crop result then
        // arrives with no data intent.
        Files.write(new File(out.getPath()).toPath(), new byte[] {4, 5, 6});
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(texts(head), texts(head).contains("正等待上传"));

        reply("xys_seiyuu_eeapprove", "{\"status\":1,\"filepath\":\"face.jpg\"}");
        head.findViewById(R.id.checkhead_load_head).performClick();
        // The upload carries type 3 and the name of the cropped output file, not the picked photo.
        Map<String, String> upload = answered("xys_seiyuu_eeapprove");
        assertEquals("3", upload.get("type"));
        assertEquals(new File(out.getPath()).getName(), upload.get("file"));
        assertTrue(texts(head), texts(head).contains("审核中"));
    }

    private void touch(View view, int action) {
        // A single-pointer event at (1, 1) with no meta state, timed at the current uptime. Down
        // and up are enough for the hold-to-record button.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void voiceSampleShorterThanFiveSecondsIsRefusedLongerIsUploaded() throws Exception {
        MineTest.logIn();
        reply("xys_seiyuu_authentication_status", "{\"status\":1,\"authenticationInfo\":{\"status\":-1}}");
        CheckVoiceActivity voice = MineTest.open(CheckVoiceActivity.class, new Intent());
        assertEquals("1", answered("xys_seiyuu_authentication_status").get("type"));
        View record = voice.findViewById(R.id.checkvoice_start_rec);

        touch(record, MotionEvent.ACTION_DOWN);
        // Advances the looper clock by 2 s while the button is held. Releasing then is refused
        // with the minimum-length toast, and the record button stays visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(record, MotionEvent.ACTION_UP);
        assertTrue(ShadowToast.showedToast("录制时间不得低于5秒,请重新录制"));
        assertEquals(View.VISIBLE, record.getVisibility());

        touch(record, MotionEvent.ACTION_DOWN);
        // The second take waits 5.1 s of real time, just past the five-second minimum.
        Thread.sleep(5100);
        touch(record, MotionEvent.ACTION_UP);
        assertTrue(texts(voice), texts(voice).contains("已录制"));
        // the stand-in recorder writes no sound; put a sample where the recorder leaves it
        Files.write(new File(voice.getCacheDir(), "voice_check.amr").toPath(), new byte[] {7, 8});
        reply("xys_seiyuu_eeapprove", "{\"status\":1,\"filepath\":\"v.amr\"}");
        // The voice upload carries type 1 and the sample's file name.
        voice.findViewById(R.id.query_upload).performClick();
        Map<String, String> upload = answered("xys_seiyuu_eeapprove");
        assertEquals("1", upload.get("type"));
        assertEquals("voice_check.amr", upload.get("file"));
        assertTrue(texts(voice), texts(voice).contains("您的声音已上传"));
        // Tapping the voice image starts its AnimationDrawable playing the uploaded sample.
        voice.findViewById(R.id.checkvoice_voice_image).performClick();
        assertTrue(((android.graphics.drawable.AnimationDrawable) voice.<android.widget.ImageView>findViewById(
                R.id.checkvoice_voice_image).getDrawable()).isRunning());
    }

    @Test
    public void inviteCodeBlankIsIgnoredAndACodeIsSent() throws Exception {
        MineTest.logIn();
        InviteCodeActivity invite = MineTest.open(InviteCodeActivity.class, new Intent());
        EditText input = invite.findViewById(R.id.receive_invitation_code);
        // A code of only spaces is dropped before sending. A code with spaces around it is sent
        // trimmed, so " AB12 " goes out as "AB12".
        input.setText("   ");
        invite.findViewById(R.id.btn_invitecode).performClick();
        waitUntil(() -> true);
        assertEquals(0, count("xys_seiyuu_invitation_code"));

        reply("xys_seiyuu_invitation_code", "{\"status\":1,\"content\":\"绑定成功\"}");
        input.setText(" AB12 ");
        invite.findViewById(R.id.btn_invitecode).performClick();
        Map<String, String> sentCode = answered("xys_seiyuu_invitation_code");
        assertEquals("2", sentCode.get("type"));
        assertEquals("AB12", sentCode.get("cd"));
        // The success toast shows the content string from the reply.
        assertTrue(ShadowToast.showedToast("绑定成功"));
    }

    @Test
    public void famousVoicerApplicationReportsWhyItIsRefused() throws Exception {
        MainActivity main = MineTest.mineTab(this, 0);
        main.findViewById(R.id.mine_voicer_menu_button).performClick();
        ReadMeBestVoicer rules = MineTest.open(ReadMeBestVoicer.class, MineTest.tap(main, R.id.mine_voicer_menu_bestvoicer));
        // Status -4 is shown as a toast about the user's level.
        reply("xys_seiyuu_apply", "{\"status\":-4}");
        rules.findViewById(R.id.request_famous_voicer_button).performClick();
        answered("xys_seiyuu_apply");
        assertTrue(ShadowToast.showedToast("等级不足9级"));
    }

    @Test
    public void tariffIsSetOnlyWithAValue() throws Exception {
        MainActivity main = MineTest.mineTab(this, 1);
        SettingUcoinDialog dialog = MineTest.open(SettingUcoinDialog.class, MineTest.tap(main, R.id.mine_menu_fee_set));
        // Neither an empty value nor an eleven-digit one sends a request. The dialog only sets a
        // tariff once it has an accepted value, such as "8".
        dialog.findViewById(R.id.dialog_confirm_confirm_button).performClick();
        ((EditText) dialog.findViewById(R.id.input_tariff)).setText("99999999999");
        dialog.findViewById(R.id.dialog_confirm_confirm_button).performClick();
        waitUntil(() -> true);
        assertEquals(0, count("xys_seiyuu_set_tariff"));

        reply("xys_seiyuu_set_tariff", "{\"status\":1}");
        ((EditText) dialog.findViewById(R.id.input_tariff)).setText("8");
        dialog.findViewById(R.id.dialog_confirm_confirm_button).performClick();
        assertEquals("8", answered("xys_seiyuu_set_tariff").get("tariff"));
        assertTrue(ShadowToast.showedToast("设置成功"));
        // A successful set shows a toast and finishes the dialog.
        assertTrue(dialog.isFinishing());
    }
}
