/*
 * Drives the debug screen, which is reached by tapping the Mine tab's title repeatedly. Every
 * button that opens a screen must start an intent for the expected activity class, and the package
 * manager must resolve that intent. The sample-request buttons must send requests for their
 * actions with the expected fields. Dialogs and open screens are shared across tests, so the
 * before and after hooks hand them to MineTest's helpers to forget and close.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.eltalin.xys.controller.DebugActivity;
import com.eltalin.xys.controller.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J30: the debug screen opens its screens and sends its sample requests. */
public class DebugScreenTest extends AppTest {

    @org.junit.Before
    public void forgetOldDialogs() throws Exception {
        MineTest.forgetDialogs();
    }

    @org.junit.After
    public void closeScreensAndDialogs() {
        MineTest.closeAll();
    }


    @Test
    public void debugScreenOpensScreensAndSendsSampleRequests() throws Exception {
        MainActivity main = MineTest.mineTab(this, 0);
        // Drains the intents started while the tab opened, so the null check below sees only what
        // the title taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // Eight taps must start nothing; the ninth tap, made through MineTest.tap, opens the debug
        // screen.
        for (int i = 0; i < 8; i++) {
            main.findViewById(R.id.mine_title_text).performClick();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        Intent next = MineTest.tap(main, R.id.mine_title_text);
        DebugActivity debug = MineTest.open(DebugActivity.class, next);
        // The channel name shown must be official.
        assertTrue(texts(debug), texts(debug).contains("渠道名称:official"));

        // LinkedHashMap keeps insertion order, so the buttons are tapped in the listed order. Each
        // failure message names the screen that was expected.
        Map<Integer, String> screens = new LinkedHashMap<>();
        screens.put(R.id.debug_im_init, "ChatSecretImageActivity");
        screens.put(R.id.debug_model_17, "PostDetailActivity");
        screens.put(R.id.debug_model_18, "CommunityClassActivity");
        screens.put(R.id.debug_model_19, "LordPersonCenterActivity");
        screens.put(R.id.debug_model_20, "MyInvitationActivity");
        screens.put(R.id.debug_model_21, "MallVipActivity");
        screens.put(R.id.debug_model_22, "CircleRulesActivity");
        screens.put(R.id.debug_model_24, "SearchFilterActivity");
        screens.put(R.id.debug_model_27, "SearchResultActivity");
        screens.put(R.id.debug_model_28, "PaySuccessActivity");
        screens.put(R.id.debug_model_29, "LogisticMessageActivity");
        screens.put(R.id.debug_model_30, "MallListActivity");
        screens.put(R.id.debug_model_31, "RegisterChooseSexActivity");
        screens.put(R.id.debug_model_32, "RegisterAvatarNicknameActivity");
        screens.put(R.id.debug_model_33, "ProductEvaluateActivity");
        screens.put(R.id.debug_brand_activities_zhuyuli, "MallBrandSaleActivity");
        screens.put(R.id.debug_user_brand_choiceness_zhuyuli, "MallBrandChoicenessActivity");
        screens.put(R.id.debug_user_cart_zhuyuli, "MallCartActivity");
        screens.put(R.id.debug_user_detail_zhuyuli, "MallGoodDetailsActivity");
        screens.put(R.id.debug_user_youth_zhuyuli, "MallYouthActivity");
        screens.put(R.id.debug_address_list, "ChooseAddressActivity");
        screens.put(R.id.debug_readme_post, "ReadMePostActivity");
        screens.put(R.id.debug_givetip_list, "TipHistoryActivity");
        screens.put(R.id.debug_reply_detail, "ReplyDetailActivity");
        screens.put(R.id.debug_my_fans, "MyFansActivity");
        screens.put(R.id.debug_submit_image, "SubimtImageActivity");
        screens.put(R.id.debug_person_info, "PersonalInforActivity");
        screens.put(R.id.debug_setting_age, "SettingAgeActivity");
        screens.put(R.id.debug_feadback, "FeadbackActivity");
        screens.put(R.id.debug_voip, "VoipActivity");
        for (Map.Entry<Integer, String> screen : screens.entrySet()) {
            Intent opened = MineTest.tap(debug, screen.getKey());
            assertNotNull(screen.getValue(), opened);
            String name = opened.getComponent().getClassName();
            // Matching on a dot plus the simple name accepts the class in any package.
            assertTrue(name, name.endsWith("." + screen.getValue()));
            // A non-null resolve means the manifest declares the activity.
            assertNotNull(name, debug.getPackageManager().resolveActivity(opened, 0));
        }

        // Each sample button must send a request for its action. The fields that carry a fixed
        // value are checked: recommend id 109, mypost size 1, nickname 大伙 and recharge money 1.
        debug.findViewById(R.id.debug_model_1).performClick();
        assertTrue(ShadowToast.showedToast("我是Banner"));
        sent("xys_forum_banner");
        debug.findViewById(R.id.debug_model_2).performClick();
        sent("xys_home_space");
        debug.findViewById(R.id.debug_model_4).performClick();
        assertEquals("109", sent("xys_home_recommend").get("id"));
        debug.findViewById(R.id.debug_model_10).performClick();
        assertEquals("1", sent("xys_home_mypost").get("size"));
        debug.findViewById(R.id.debug_model_12).performClick();
        assertEquals("大伙", sent("xys_home_nickname").get("nickname"));
        debug.findViewById(R.id.debug_model_test).performClick();
        assertEquals("1", sent("xys_seiyuu_my_recharge").get("money"));

        // The device-number button must put a clip labelled deviceId on the clipboard.
        debug.findViewById(R.id.debug_get_device_num).performClick();
        ClipboardManager clipboard = (ClipboardManager) debug.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("deviceId", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        debug.findViewById(R.id.debug_confirm_dialog).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_confirm_button));
        // The share button must start a chooser.
        assertEquals(Intent.ACTION_CHOOSER, MineTest.tap(debug, R.id.debug_share_panl).getAction());
        // The channel-name label must still be on screen after all the taps.
        assertTrue(texts(debug), texts(debug).contains("渠道名称:"));
    }
}
