/*
 * Tests the Mine tab of the main screen, the personal info screen, the age picker and the album
 * against registered replies. Static helpers are used by every test. open builds each screen
 * through a controller it records, and closeAll dismisses showing dialogs and destroys the
 * recorded screens after each test. forgetDialogs empties DialogManager's dialogMap before each
 * test, and logIn fills UserConfig. tap drops earlier started intents before clicking, and mineTab
 * combines these to reach a Mine tab with the profile bound. Assertions read the fields posted for
 * the xys_ actions, the rendered text and the recorded requests.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.eltalin.xys.controller.AlbumActivity;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.mine.PersonalInforActivity;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11: the Mine tab, my profile and my album. */
public class MineTest extends AppTest {

    /**
     * Static, so it outlives each test instance; only closeAll empties it.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens =
            new java.util.ArrayList<>();

    /** Builds the screen as AppTest.launch does, and keeps it to be closed after the test. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Setting the class lets a bare new Intent() and an intent returned by tap both target the
        // given screen.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        org.robolectric.android.controller.ActivityController<T> controller =
                org.robolectric.Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true);
        screens.add(controller);
        return controller.get();
    }

    /**
     * Dialogs still shown and the screens opened are closed, so none outlives the test in
     * DialogManager's shared map or on the shared EventBus.
     */
    static void closeAll() {
        // Only dialogs still showing are dismissed; ones already closed are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            // Lifecycle calls follow Android order, pause, stop, destroy, so each screen runs its
            // own teardown.
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    /** Forgets the dialogs an earlier test left in DialogManager's shared map. */
    static void forgetDialogs() throws Exception {
        // The private field is read by its name dialogMap; if it is renamed, getDeclaredField
        // throws and every test fails in @Before.
        java.lang.reflect.Field map = com.eltalin.xys.call.DialogManager.class.getDeclaredField("dialogMap");
        map.setAccessible(true);
        ((java.util.Map<?, ?>) map.get(com.eltalin.xys.call.DialogManager.getInstance())).clear();
    }

    @org.junit.Before
    public void forgetOldDialogs() throws Exception {
        MineTest.forgetDialogs();
    }

    @org.junit.After
    public void closeScreensAndDialogs() {
        MineTest.closeAll();
    }

    /**
     * Profile reply with the placeholder SEIYUU, which mineTab replaces with a number; stars 5 is
     * what mineTab waits to see as "LV5" and what getGrade later returns.
     */
    static final String PROFILE = "{\"status\":1,\"data\":{\"gender\":2,\"honor\":\"新人\",\"username\":\"小鱼\","
            + "\"zlLv\":\"60%\",\"stars\":5,\"weibofeng\":12,\"weiboguan\":3,\"notificationInfo\":4,\"isSeiyuu\":SEIYUU,"
            + "\"voiceLong\":30,\"voiceLv\":\"90%\",\"voiceTariff\":2,\"evaluation\":{\"haoLv\":\"95%\"}}}";

    /** A registered user, as the login reply stores one. */
    static void logIn() {
        // Sets the fields the login reply would store; the personal info test expects the phone
        // number and the label for gender "2" from here.
        UserConfig user = UserConfig.getInstance();
        user.setUserId(7);
        user.setGender("2");
        user.setTag("萌新");
        user.setNickName("小鱼");
        user.setPhone("13800000000");
        SystemConfig.getInstance().setHideMainMenu(0);
    }

    /** Taps the view and returns the screen it started (earlier starts are dropped first). */
    static Intent tap(Activity activity, int id) {
        // The empty loop drains every started intent still queued, so the value returned belongs
        // to this click alone; null means the click started nothing.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The main screen, logged in, on the Mine tab with the profile loaded. */
    static MainActivity mineTab(AppTest test, int isSeiyuu) throws Exception {
        logIn();
        // For isSeiyuu 0 the reply carries "isSeiyuu":0, which decides whether the tariff entry is
        // allowed.
        test.reply("xys_home_info", PROFILE.replace("SEIYUU", String.valueOf(isSeiyuu)));
        MainActivity main = open(MainActivity.class, new Intent());
        // The fourth tab is the Mine tab; switching to it sends xys_home_info.
        main.findViewById(R.id.tab_menu_item4).performClick();
        test.answered("xys_home_info");
        // Waits until the stars view shows "LV5", meaning the profile reply has been bound.
        test.waitUntil(() -> "LV5".equals(((android.widget.TextView) main.findViewById(R.id.mine_stars)).getText().toString()));
        return main;
    }

    @Test
    public void mineTabShowsProfileAndOpensPersonalInfo() throws Exception {
        MainActivity main = mineTab(this, 0);
        // The voicer menu is opened so its call length, rating and tariff lines are part of the
        // text read next.
        main.findViewById(R.id.mine_voicer_menu_button).performClick();
        String shown = texts(main);
        // The profile values must appear in this order, one per line: name, completeness, level,
        // honour, then 12, 3 and 4 from weibofeng, weiboguan and notificationInfo; reordering
        // these views breaks the match.
        assertTrue(shown, shown.contains("小鱼\n资料完善度 60%\nLV5\n新人\n12\n3\n4\n"));
        // voiceTariff 2 is shown per minute as "2U币/分", and voiceLong 30 as minutes.
        assertTrue(shown, shown.contains("通话时长:30分钟") && shown.contains("好评率:95%") && shown.contains("2U币/分"));
        assertEquals(5, UserConfig.getInstance().getGrade());

        reply("xys_home_infochange", "{\"status\":1,\"userInfo\":{\"nowYear\":20,\"constellation\":\"白羊座\","
                + "\"affectivestatus\":\"单身\",\"reside\":\"上海\"}}");
        Intent next = tap(main, R.id.allimgbtn);
        assertEquals(PersonalInforActivity.class.getName(), next.getComponent().getClassName());
        PersonalInforActivity info = MineTest.open(PersonalInforActivity.class, next);
        // Loading the profile posts no "type" field; saving a change posts type "1", as a later
        // test checks.
        assertFalse(answered("xys_home_infochange").containsKey("type"));
        String profile = texts(info);
        assertTrue(profile, profile.contains("20岁") && profile.contains("白羊座") && profile.contains("单身")
                && profile.contains("上海") && profile.contains("13800000000") && profile.contains("女"));
    }

    @Test
    public void loggedOutMineTabAsksToLogInThenLoadsOnLogin() throws Exception {
        // A user id of -1 is how the tests mark a logged-out user.
        UserConfig.getInstance().setUserId(-1);
        MainActivity main = MineTest.open(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_menu_item4).performClick();
        waitUntil(() -> true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginimgbtn).getVisibility());
        assertEquals("0", ((android.widget.TextView) main.findViewById(R.id.fans_count)).getText().toString());
        // While logged out, the fans entry starts no screen and shows a dialog instead, the tariff
        // entry starts nothing, and no profile request is sent.
        assertNull(tap(main, R.id.mine_menu_myfans));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(tap(main, R.id.mine_menu_fee_set));
        assertEquals(0, count("xys_home_info"));

        // logging in refreshes the tab through the login event
        reply("xys_home_info", PROFILE.replace("SEIYUU", "0"));
        logIn();
        UserConfig.getInstance().onLogin(main);
        answered("xys_home_info");
        assertEquals(View.GONE, main.findViewById(R.id.loginimgbtn).getVisibility());
        assertTrue(texts(main), texts(main).contains("LV5"));
    }

    @Test
    public void tariffEntryRefusesAUserWhoIsNoVoicer() throws Exception {
        MainActivity main = mineTab(this, 0);
        assertNull(tap(main, R.id.mine_menu_fee_set));
        // With isSeiyuu 0 the tariff entry only toasts and opens nothing.
        assertTrue(ShadowToast.showedToast("您还不是声优,无法设置资费,请先进行声优认证!"));
    }

    @Test
    public void personalInfoSavesTheChosenRelationshipAndReloads() throws Exception {
        logIn();
        reply("xys_home_infochange", "{\"status\":1,\"userInfo\":{\"nowYear\":0,\"constellation\":\"白羊座\","
                + "\"affectivestatus\":\"单身\",\"reside\":\"上海\"}}");
        PersonalInforActivity info = MineTest.open(PersonalInforActivity.class, new Intent().putExtra("star", 3));
        answered("xys_home_infochange");
        // With nowYear 0 in the reply the constellation is not shown.
        assertFalse(texts(info).contains("白羊座"));
        info.findViewById(R.id.personal_info_marriage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The option's own text is read from the dialog so the assertion does not depend on the
        // list's wording.
        String choice = ((android.widget.TextView) dialog.findViewById(R.id.info_all_sex)).getText().toString();
        dialog.findViewById(R.id.info_all_sex).performClick();
        // Three xys_home_infochange requests in all: the load on open, the save, and one more
        // after it.
        waitUntil(() -> count("xys_home_infochange") == 3);
        // The first recorded request carrying affectivestatus is the save.
        StubServer.Recorded update = server.getRequests().stream()
                .filter(r -> r.fields.containsKey("affectivestatus")).findFirst().get();
        assertEquals("1", update.fields.get("type"));
        assertEquals(choice, update.fields.get("affectivestatus"));
    }

    @Test
    public void personalInfoOpensTheAgePickerWhichSavesYearAndConstellation() throws Exception {
        logIn();
        reply("xys_home_infochange", "{\"status\":1,\"userInfo\":{\"nowYear\":1995,\"birthmonth\":4,"
                + "\"birthday\":2,\"constellation\":\"白羊座\"}}");
        PersonalInforActivity info = MineTest.open(PersonalInforActivity.class, new Intent().putExtra("star", 3));
        answered("xys_home_infochange");
        Intent next = tap(info, R.id.personal_info_age);
        // The age picker gets the year 1995 from the reply's nowYear.
        assertEquals(1995, next.getIntExtra("year", 0));
        com.eltalin.xys.controller.mine.SettingAgeActivity age =
                MineTest.open(com.eltalin.xys.controller.mine.SettingAgeActivity.class, next);
        age.findViewById(R.id.setting_age_confirm).performClick();
        // Two requests: the info screen's load and the age screen's save.
        waitUntil(() -> count("xys_home_infochange") == 2);
        StubServer.Recorded update = server.getRequests().stream()
                .filter(r -> r.fields.containsKey("nowyear")).findFirst().get();
        // Confirming without changes saves the year and constellation as loaded.
        assertEquals("1995", update.fields.get("nowyear"));
        assertEquals("白羊座", update.fields.get("constellation"));
        waitUntil(age::isFinishing);
    }

    @Test
    public void albumAddsEnlargesAndDeletesPhotos() throws Exception {
        MainActivity main = mineTab(this, 0);
        // The first photo's full path points at the test server, so the enlarge dialog can fetch
        // it; the second uses a bare file name.
        reply("xys_seiyuu_home_album", "{\"status\":1,\"homeAlbumInfo\":[{\"picid\":31,\"filePath\":\""
                + server.getBaseUrl() + "/big31.jpg\",\"thumbPath\":\"t31.jpg\"},{\"picid\":32,\"filePath\":\"b32.jpg\"}]}");
        Intent next = tap(main, R.id.plus_menu_album);
        AlbumActivity album = MineTest.open(AlbumActivity.class, next);
        assertEquals("1", answered("xys_seiyuu_home_album").get("page"));
        GridView grid = album.findViewById(R.id.album_grid);
        // Two photos give three cells; the add button is in cell 0, so photos sit at 1 and 2.
        assertEquals(3, grid.getAdapter().getCount());
        // Waits for all three cells to be laid out before getChildAt is used.
        waitUntil(() -> grid.getChildCount() == 3);

        // enlarge
        grid.getChildAt(1).findViewById(R.id.list_album_item_image_area).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image));

        // add from the phone's album
        grid.getChildAt(0).findViewById(R.id.list_album_item_add_button).performClick();
        // Choosing the album option fires an ACTION_PICK intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_by_album).performClick();
        Intent pick = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40×40 PNG is written to the cache directory so the returned Uri points at a
        // decodable file.
        File photo = new File(album.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        reply("xys_seiyuu_home_album_upload", "{\"status\":1}");
        // Hands the pick intent back as RESULT_OK with the file's Uri, as the gallery would.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload request carries a "file" field.
        assertTrue(answered("xys_seiyuu_home_album_upload").containsKey("file"));
        assertTrue(ShadowToast.showedToast("添加照片成功"));
        // A second album request after the upload reloads the grid.
        waitUntil(() -> count("xys_seiyuu_home_album") == 2);

        // delete, after a confirmation
        answered("xys_seiyuu_home_album");
        reply("xys_seiyuu_home_album_del", "{\"status\":1}");
        waitUntil(() -> grid.getChildCount() == 3);
        // Cell 2 holds picid 32; a long click asks for confirmation, and confirming posts that id,
        // followed by a third album request.
        grid.getChildAt(2).findViewById(R.id.list_album_item_image_area).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_confirm_button).performClick();
        assertEquals("32", answered("xys_seiyuu_home_album_del").get("picid"));
        waitUntil(() -> count("xys_seiyuu_home_album") == 3);
    }
}
