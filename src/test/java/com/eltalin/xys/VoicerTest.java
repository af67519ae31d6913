/*
 * Covers the voicer tab of the main screen and a voicer's personal page. It also provides the
 * helpers VoiceCallTest builds on: logIn, the two-voicer LIST answer, open, voicerTab and
 * closeAll. open builds a screen with Robolectric from its Intent, runs it up to a resumed,
 * focused state and adds its controller to the caller's list. closeAll later dismisses each
 * showing dialog and takes each listed screen through pause, stop and destroy. Tests set answers
 * with reply before the screen asks for them, then check the posted fields and the shown text.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ListView;

import com.eltalin.xys.controller.ChatActivity;
import com.eltalin.xys.controller.LordPersonCenterActivity;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.notify.UserConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J04: the voicer tab and a voicer's page. */
public class VoicerTest extends AppTest {

    /**
     * Two voicers: 小雨, uid 21, with a voice file and tariff 3, and 阿木, uid 22, with age -1 and no
     * voice file. The list shows 阿木's age as 0, and playing 阿木's sample gives a toast. countLine 2
     * matches the two rows.
     */
    static final String LIST = "{\"status\":1,\"countLine\":2,\"data\":["
            + "{\"uid\":21,\"username\":\"小雨\",\"age\":20,\"gender\":2,\"voiceSeconds\":12,\"voiceTariff\":3,"
            + "\"isOnline\":\"刚刚在线\",\"voiceFile\":\"/voice/21.mp3\",\"voip\":{\"voipaccount\":\"21\"}},"
            + "{\"uid\":22,\"username\":\"阿木\",\"age\":-1,\"gender\":1,\"voiceSeconds\":8,\"voiceTariff\":5,"
            + "\"isOnline\":\"1小时前\",\"voip\":{\"voipaccount\":\"22\"}}]}";

    /**
     * Fills the UserConfig singleton with a logged-in user, id 7, with no-disturb off. Tests call
     * it before opening any screen.
     */
    static void logIn() {
        UserConfig user = UserConfig.getInstance();
        user.setUserId(7);
        user.setGender("2");
        user.setTag("萌新");
        user.setNickName("小鱼");
        user.setWycPwd("pw");
        user.setNoDisturb(false);
    }

    /**
     * Controllers of the screens this test opened, handed to closeAll after each test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Screens and dialogs are closed, so none outlives the test on the shared EventBus or DialogManager. */
    @After
    public void closeScreens() {
        closeAll(screens);
    }

    static void closeAll(List<ActivityController<?>> screens) {
        // Only dialogs still showing are dismissed; ones already closed are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        for (ActivityController<?> screen : screens) {
            // Each screen goes through pause, stop and destroy in that order, so its teardown
            // callbacks run as they would on a device.
            screen.pause().stop().destroy();
        }
    }

    static <T extends Activity> T open(List<ActivityController<?>> screens, Class<T> screen, Intent intent) {
        // setClass points the Intent at the screen class, so an Intent taken from started can be
        // reused as it is.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // setup runs the screen through create, start, resume and visible, and the focus change
        // then reaches screens that act on window focus.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true);
        screens.add(controller);
        return controller.get();
    }

    static MainActivity voicerTab(List<ActivityController<?>> screens) {
        MainActivity main = open(screens, MainActivity.class, new Intent());
        // The third tab button switches the main screen to the voicer page.
        main.findViewById(R.id.tab_menu_item3).performClick();
        return main;
    }

    @Test
    public void voicerTabListsVoicersAndOpensAVoicersPage() throws Exception {
        logIn();
        // get_online type 2 is shown as 免打扰; type 1, used in the other tests, is the online state.
        reply("xys_seiyuu_get_online", "{\"status\":1,\"type\":2}");
        reply("xys_seiyuu_list", LIST);
        MainActivity main = voicerTab(screens);
        Map<String, String> list = answered("xys_seiyuu_list");
        // The first list request asks for page 1 with a page size of 15, and type and title both
        // 0.
        assertEquals("0", list.get("type"));
        assertEquals("0", list.get("title"));
        assertEquals("1", list.get("page"));
        assertEquals("15", list.get("size"));
        answered("xys_seiyuu_get_online");
        String shown = texts(main);
        // Each row shows the name and the age on separate lines, and age -1 is shown as 0.
        assertTrue(shown, shown.contains("小雨\n20\n"));
        assertTrue(shown, shown.contains("3U币/分钟"));
        assertTrue(shown, shown.contains("阿木\n0\n"));
        assertTrue(shown, shown.contains("免打扰"));
        ListView rows = (ListView) main.findViewById(R.id.voicer_list);
        assertEquals(2, rows.getAdapter().getCount());

        // Clicking the row's frame starts LordPersonCenterActivity. The page's three answers are
        // set before that screen is opened, since it asks for them on open.
        rows.getChildAt(0).findViewById(R.id.seiyu_temp_framelayout).performClick();
        Intent page = started(main);
        assertEquals(LordPersonCenterActivity.class.getName(), page.getComponent().getClassName());
        reply("xys_home_lzhead_info", "{\"status\":1,\"data\":{\"lzname\":\"小雨\",\"gender\":2,\"honor\":\"声优\","
                + "\"lzstars\":6,\"isFav\":0,\"isSeiyuu\":1,\"voipaccount\":{\"uid\":21,\"voipaccount\":\"21\"}}}");
        reply("xys_home_lzother_info", "{\"status\":1,\"userInfos\":{\"gender\":2,\"nowyear\":20,"
                + "\"constellation\":\"双鱼座\",\"affectivestatus\":\"单身\",\"nowreside\":\"杭州\"},"
                + "\"data\":{\"voiceTariff\":3,\"voiceLong\":12,\"voiceLv\":\"甜美\"}}");
        reply("xys_home_mythread", "{\"status\":1,\"myThreadInfo\":[]}");
        LordPersonCenterActivity lord = open(screens, LordPersonCenterActivity.class, page);
        // lzuid is the voicer's uid, 21, taken from the row.
        assertEquals("21", answered("xys_home_lzhead_info").get("lzuid"));
        answered("xys_home_lzother_info");
        String info = texts(lord);
        assertTrue(info, info.contains("小雨") && info.contains("双鱼座") && info.contains("杭州"));
        assertEquals("21", answered("xys_home_mythread").get("lzuid"));
        assertTrue(texts(lord).contains("暂无动态"));

        // Clicking the cv area asks for other_info again with type 3. The wait matches on that
        // type because an earlier request for the same action exists.
        lord.findViewById(R.id.lordpersoncv).performClick();
        waitUntil(() -> "3".equals(sent("xys_home_lzother_info").get("type")));
        answered("xys_home_lzother_info");
        String cv = texts(lord);
        // The voiceLong of 12 appears followed by a double-quote mark, next to the level and the
        // tariff.
        assertTrue(cv, cv.contains("12\"") && cv.contains("甜美") && cv.contains("3U币/分钟"));
    }

    @Test
    public void ownStatusSwitchesFromDoNotDisturbToOnline() throws Exception {
        logIn();
        reply("xys_seiyuu_get_online", "{\"status\":1,\"type\":2}");
        reply("xys_seiyuu_list", LIST);
        MainActivity main = voicerTab(screens);
        answered("xys_seiyuu_get_online");
        assertTrue(texts(main).contains("免打扰"));

        reply("xys_seiyuu_set_online", "{\"status\":1,\"type\":1}");
        // The status switch opens a popup menu. Choosing online posts type 1, and the label
        // changes from 免打扰 to 在线中.
        main.findViewById(R.id.voicer_voip_switch).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.dialog_online_statu_online).performClick();
        assertEquals("1", answered("xys_seiyuu_set_online").get("type"));
        String shown = texts(main);
        assertTrue(shown, shown.contains("在线中") && !shown.contains("免打扰"));
    }

    @Test
    public void fullPageLoadsTheNextWhileRefreshAndFiltersStartAtPageOne() throws Exception {
        logIn();
        // A full page of 15 voicers with uids 100 to 114, while countLine 17 says more remain, so
        // reaching the end asks for page 2.
        StringBuilder page = new StringBuilder("{\"status\":1,\"countLine\":17,\"data\":[");
        for (int i = 0; i < 15; i++) {
            page.append(i == 0 ? "" : ",").append("{\"uid\":").append(100 + i)
                    .append(",\"username\":\"声优").append(i).append("\"}");
        }
        reply("xys_seiyuu_get_online", "{\"status\":1,\"type\":1}");
        reply("xys_seiyuu_list", page.append("]}").toString());
        MainActivity main = voicerTab(screens);
        answered("xys_seiyuu_list");
        ListView rows = (ListView) main.findViewById(R.id.voicer_list);
        assertEquals(15, rows.getAdapter().getCount());

        reply("xys_seiyuu_list", LIST);
        // Selecting the last row, index 14, loads page 2, and its two LIST rows are appended: 15 +
        // 2 = 17.
        rows.setSelection(14);
        waitUntil(() -> "2".equals(sent("xys_seiyuu_list").get("page")));
        answered("xys_seiyuu_list");
        assertEquals(17, rows.getAdapter().getCount());

        // A pull on the list: the layout shows its spinner and tells its listener.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) main.findViewById(R.id.voicer_refresh_view);
        // The listener is read from the private mListener field and called directly.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(pull)).onRefresh();
        // The refresh asks for page 1 and replaces the list, shrinking it from 17 rows to LIST's
        // 2, then clears the spinner.
        waitUntil(() -> "1".equals(sent("xys_seiyuu_list").get("page")));
        answered("xys_seiyuu_list");
        assertEquals(2, rows.getAdapter().getCount());
        waitUntil(() -> !pull.isRefreshing());

        // Choosing the third title filter restarts at page 1 with title 3.
        main.findViewById(R.id.voicer_type3).performClick();
        waitUntil(() -> "3".equals(sent("xys_seiyuu_list").get("title")));
        assertEquals("1", sent("xys_seiyuu_list").get("page"));

        // The famous group sets type 1, keeps title 3, and again starts from page 1.
        main.findViewById(R.id.voicer_group_famous).performClick();
        waitUntil(() -> "1".equals(sent("xys_seiyuu_list").get("type")));
        assertEquals("3", sent("xys_seiyuu_list").get("title"));
        assertEquals("1", sent("xys_seiyuu_list").get("page"));
    }

    @Test
    public void playsAVoiceSampleUntilItEndsAndSaysWhenThereIsNone() throws Exception {
        logIn();
        // The sample URL points at the test server. A MediaInfo with a 200 ms duration and no
        // preparation delay is registered for it, so ShadowMediaPlayer can play it.
        String sample = server.getBaseUrl() + "/voice/21.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(sample)),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        reply("xys_seiyuu_get_online", "{\"status\":1,\"type\":1}");
        reply("xys_seiyuu_list", LIST.replace("/voice/21.mp3", sample));
        MainActivity main = voicerTab(screens);
        answered("xys_seiyuu_list");
        ListView rows = (ListView) main.findViewById(R.id.voicer_list);

        // Row 1, 阿木, has no voiceFile, so playing is refused with a toast.
        rows.getChildAt(1).findViewById(R.id.voice_play_layout).performClick();
        assertEquals("对方还没有认证声音！", ShadowToast.getTextOfLatestToast());

        // Row 0 starts the blink animation on the image tagged blinkAnim_0. The wait ends when the
        // image's drawable comes from making_no_flashing2_1 again after the 200 ms clip.
        rows.getChildAt(0).findViewById(R.id.voice_play_layout).performClick();
        ImageView blink = (ImageView) rows.findViewWithTag("blinkAnim_0");
        assertTrue(blink.getDrawable() instanceof AnimationDrawable);
        waitUntil(() -> shadowOf(blink.getDrawable()).getCreatedFromResId() == R.drawable.making_no_flashing2_1);
    }

    @Test
    public void voicersPageFollowsReportsAndOpensChat() throws Exception {
        logIn();
        reply("xys_home_lzhead_info", "{\"status\":1,\"data\":{\"lzname\":\"阿木\",\"gender\":1,\"lzstars\":2,"
                + "\"isFav\":0,\"isSeiyuu\":0,\"voipaccount\":{\"uid\":22,\"voipaccount\":\"22\"}}}");
        // The page is opened directly from an Intent carrying lzuid 22, without going through the
        // tab.
        LordPersonCenterActivity lord = open(screens, LordPersonCenterActivity.class, new Intent().putExtra("lzuid", 22));
        answered("xys_home_lzhead_info");

        reply("xys_home_attention", "{\"status\":1,\"content\":\"关注成功\"}");
        // Following posts rel 22 with isFav 1, against the head info's isFav 0, and the button
        // then reads 已关注.
        lord.findViewById(R.id.lord_focus).performClick();
        Map<String, String> follow = answered("xys_home_attention");
        assertEquals("22", follow.get("rel"));
        assertEquals("1", follow.get("isFav"));
        assertTrue(texts(lord).contains("已关注"));

        reply("xys_man_report", "{\"status\":1,\"content\":\"举报成功\"}");
        // A report goes through the more popup, then a reason dialog, then a confirm. The reason
        // picked with dialog_ad_lie is sent as the message 广告欺诈, with oid 22.
        lord.findViewById(R.id.lord_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.accusate_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ad_lie).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_confirm_button).performClick();
        Map<String, String> report = answered("xys_man_report");
        assertEquals("22", report.get("oid"));
        assertEquals("广告欺诈", report.get("message"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        reply("xys_voiptouserdate", "{\"status\":1,\"userInfo\":{\"uid\":22,\"username\":\"阿木\",\"voipaccount\":\"22\"}}");
        // Send message first looks up the voicer's voip data by account 22, then opens
        // ChatActivity.
        lord.findViewById(R.id.lord_sendmessage).performClick();
        assertEquals("22", answered("xys_voiptouserdate").get("voipaccount"));
        assertEquals(ChatActivity.class.getName(), started(lord).getComponent().getClassName());
    }
}
