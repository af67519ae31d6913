/*
 * Robolectric tests cover the fans, follows and blacklist lists reached from the Mine tab. Helpers
 * from MineTest open the tab, tap an entry and open the started screen. Old dialogs are forgotten
 * before each test, and screens and dialogs are closed after it, since confirm() acts on whichever
 * dialog came last. Each row action goes through a confirmation dialog and sends one request with
 * the row's user id. On success the list is reloaded, so tests count list requests to see whether
 * a reload happened.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eltalin.xys.controller.BlackListActivity;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.MyFansActivity;
import com.eltalin.xys.controller.MyFollowActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J12: my fans, the people I follow and my blacklist. */
public class PeopleTest extends AppTest {

    @org.junit.Before
    public void forgetOldDialogs() throws Exception {
        MineTest.forgetDialogs();
    }

    @org.junit.After
    public void closeScreensAndDialogs() {
        MineTest.closeAll();
    }


    /**
     * Two rows. The first, uidRel 21, has isFans 0 and an honor; the second, uidRel 22, has isFans
     * 1. Each row shows its name, "LV" plus stars, and its honor, for example 阿甲, LV3, 新人.
     */
    static final String TWO = "{\"status\":1,\"weiboInfo\":[{\"userName\":\"阿甲\",\"stars\":3,\"honor\":\"新人\","
            + "\"isFans\":0,\"uidRel\":21,\"gender\":1},{\"userName\":\"阿乙\",\"stars\":10,\"isFans\":1,\"uidRel\":22}]}";

    private void confirm() {
        // Confirms the latest dialog, so each call follows the tap that opened that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_confirm_button).performClick();
    }

    @Test
    public void fansListFollowsAFanBack() throws Exception {
        MainActivity main = MineTest.mineTab(this, 0);
        reply("xys_seiyuu_kk_weibo", TWO);
        MyFansActivity fans = MineTest.open(MyFansActivity.class, MineTest.tap(main, R.id.mine_menu_myfans));
        Map<String, String> asked = answered("xys_seiyuu_kk_weibo");
        // The fans list asks with type "2", while the follows list uses type "1".
        assertEquals("2", asked.get("type"));
        assertEquals("1", asked.get("page"));
        ListView list = fans.findViewById(R.id.my_fans_list);
        // Rows appear only after the reply is handled, so the test waits for both child views.
        waitUntil(() -> list.getChildCount() == 2);
        assertTrue(texts(list), texts(list).startsWith("阿甲\nLV3\n新人\n"));
        assertTrue(texts(list), texts(list).contains("阿乙\nLV10\n"));
        assertEquals(View.GONE, fans.findViewById(R.id.my_fans_tv).getVisibility());

        reply("xys_home_attention", "{\"status\":1,\"content\":\"关注成功\"}");
        // Following fan 21 back sends isFav 1 with rel 21. The reply's content is toasted, and
        // success reloads the list, which makes two list requests.
        list.getChildAt(0).findViewById(R.id.isAttention).performClick();
        confirm();
        Map<String, String> follow = answered("xys_home_attention");
        assertEquals("1", follow.get("isFav"));
        assertEquals("21", follow.get("rel"));
        assertTrue(ShadowToast.showedToast("关注成功"));
        waitUntil(() -> count("xys_seiyuu_kk_weibo") == 2);
        answered("xys_seiyuu_kk_weibo");
        assertEquals(2, list.getAdapter().getCount());
    }

    /** A logged-in user's fans screen, showing the two fans of TWO. */
    private ListView openFans() throws Exception {
        // Logs in through MineTest and opens the fans screen directly with an empty intent,
        // skipping the Mine tab.
        MineTest.logIn();
        reply("xys_seiyuu_kk_weibo", TWO);
        MyFansActivity fans = MineTest.open(MyFansActivity.class, new Intent());
        answered("xys_seiyuu_kk_weibo");
        ListView list = fans.findViewById(R.id.my_fans_list);
        waitUntil(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void fanActionsSurviveTheReloadThatAnEarlierOneStarts() throws Exception {
        ListView list = openFans();

        // a second dialog opens while the first follow is on its way; its reload brings one fan
        reply("xys_home_attention", "{\"status\":1,\"content\":\"成功\"}");
        // The reload that follows the first follow will return only fan 21, which drops fan 22.
        reply("xys_seiyuu_kk_weibo", "{\"status\":1,\"weiboInfo\":[{\"userName\":\"阿甲\",\"uidRel\":21}]}");
        list.getChildAt(0).findViewById(R.id.isAttention).performClick();
        confirm();
        // The second dialog, for fan 22, opens before the first follow has been answered.
        list.getChildAt(1).findViewById(R.id.isFriend).performClick();
        answered("xys_home_attention");
        // Reads the second list request, the reload the first follow started, before the next
        // reload is stubbed to fail.
        answered("xys_seiyuu_kk_weibo", 2);
        reply("xys_seiyuu_kk_weibo", "{\"status\":0,\"content\":\"稍后再试\"}");
        confirm();
        // Confirming the second dialog still sends rel 22, even though the reload has already
        // dropped that fan.
        assertEquals("22", answered("xys_home_attention", 2).get("rel"));

        // the reload after it fails; no row stays standing for a fan the list no longer holds
        answered("xys_seiyuu_kk_weibo", 3);
        waitUntil(() -> list.getChildCount() == 0);
    }

    @Test
    public void followsListUnfollowsAfterConfirmOnly() throws Exception {
        MainActivity main = MineTest.mineTab(this, 0);
        reply("xys_seiyuu_kk_weibo", TWO);
        MyFollowActivity follows = MineTest.open(MyFollowActivity.class, MineTest.tap(main, R.id.mine_menu_myfollow));
        assertEquals("1", answered("xys_seiyuu_kk_weibo").get("type"));
        ListView list = follows.findViewById(R.id.my_follow_list);
        waitUntil(() -> list.getChildCount() == 2);

        // a cancelled confirmation sends nothing
        list.getChildAt(1).findViewById(R.id.isFriend).performClick();
        // Cancelling the dialog sends no follow request.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancel_button).performClick();
        waitUntil(() -> true);
        assertEquals(0, count("xys_home_attention"));

        reply("xys_home_attention", "{\"status\":1}");
        list.getChildAt(1).findViewById(R.id.isFriend).performClick();
        confirm();
        // The reload after unfollowing returns no rows, so the empty notice must become visible.
        reply("xys_seiyuu_kk_weibo", "{\"status\":1,\"weiboInfo\":[]}");
        Map<String, String> unfollow = answered("xys_home_attention");
        // Unfollowing row 1 sends isFav 0 for uidRel 22.
        assertEquals("0", unfollow.get("isFav"));
        assertEquals("22", unfollow.get("rel"));
        waitUntil(() -> count("xys_seiyuu_kk_weibo") == 2);
        answered("xys_seiyuu_kk_weibo");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, follows.findViewById(R.id.my_follow_tv).getVisibility());
    }

    @Test
    public void blacklistRemovesAUser() throws Exception {
        MainActivity main = MineTest.mineTab(this, 0);
        reply("xys_seiyuu_pull_black_list", "{\"status\":1,\"data\":[{\"buid\":41,\"username\":\"讨厌鬼\",\"stars\":2}]}");
        Intent next = MineTest.tap(main, R.id.mine_menu_blacklist);
        BlackListActivity black = MineTest.open(BlackListActivity.class, next);
        assertEquals("1", answered("xys_seiyuu_pull_black_list").get("page"));
        ListView list = black.findViewById(R.id.blacklist_listview);
        waitUntil(() -> list.getChildCount() == 1);
        assertTrue(texts(list), texts(list).contains("讨厌鬼"));

        reply("xys_seiyuu_pull_black", "{\"status\":1}");
        reply("xys_seiyuu_pull_black_list", "{\"status\":1,\"data\":[]}");
        // Deleting the row sends pull_black with userId set to the row's buid 41 and is set to
        // "1". The list is then reloaded, making two list requests, and comes back empty, so the
        // notice shows.
        list.getChildAt(0).findViewById(R.id.blacklist_item_delete).performClick();
        Map<String, String> removed = answered("xys_seiyuu_pull_black");
        assertEquals("41", removed.get("userId"));
        assertEquals("1", removed.get("is"));
        waitUntil(() -> count("xys_seiyuu_pull_black_list") == 2);
        answered("xys_seiyuu_pull_black_list");
        assertEquals(View.VISIBLE, black.findViewById(R.id.blacklist_tv).getVisibility());
    }

    @Test
    public void failedFollowShowsTheServerTextAndKeepsTheList() throws Exception {
        ListView list = openFans();
        reply("xys_home_attention", "{\"status\":0,\"content\":\"关注失败\"}");
        list.getChildAt(1).findViewById(R.id.isFriend).performClick();
        confirm();
        // Status 0 toasts the server's content and skips the reload, so the list request count
        // stays at 1.
        assertEquals("0", answered("xys_home_attention").get("isFav"));
        assertTrue(ShadowToast.showedToast("关注失败"));
        assertEquals(1, count("xys_seiyuu_kk_weibo"));
    }
}
