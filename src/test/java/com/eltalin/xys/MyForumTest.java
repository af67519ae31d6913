/*
 * Robolectric tests cover the Mine tab's forum lists: collected posts, the user's dynamics in two
 * tabs, the user's own replies, and replies to the user, plus paging at the end of a list. Each
 * test stubs one JSON reply per action and opens the screen, some through the Mine tab so the
 * launching intent is the one the tab built. It then checks both the request fields and the rows
 * shown, and that tapping a row starts the post, floor or chat screen with the expected extras. A
 * counter keyed by action and page lets tests assert how many times a page was asked for.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.controller.ChatActivity;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.MineReplyActivity;
import com.eltalin.xys.controller.MyPostCollectionActivity;
import com.eltalin.xys.controller.PersonalDynamicActivity;
import com.eltalin.xys.controller.PostDetailActivity;
import com.eltalin.xys.controller.ReplyDetailActivity;
import com.eltalin.xys.controller.ReplyMeActivity;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.stub.StubServer;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J10: my replies, replies to me, my collected posts, my dynamics; and the list paging they use. */
public class MyForumTest extends AppTest {

    @Before
    public void registeredUser() {
        // Every test runs as user 7. That id matters in repliesToMeOpenTheFloorOrAChat, where a
        // reply whose authorid is 7 is the user's own.
        UserConfig.getInstance().setUserId(7);
        UserConfig.getInstance().setGender("1");
        UserConfig.getInstance().setTag("萌新");
        UserConfig.getInstance().setNickName("七号");
    }

    /**
     * Counts recorded requests with this action. A null page counts every page; otherwise only
     * requests whose page field equals it count. For example, ("xys_home_post_me", "2") counts
     * only second-page requests.
     */
    private int count(String action, String page) {
        int n = 0;
        for (StubServer.Recorded request : server.getRequests()) {
            if (action.equals(request.fields.get("action")) && (page == null || page.equals(request.fields.get("page")))) {
                n++;
            }
        }
        return n;
    }

    /** The screen a Mine tab entry opens, launched with the intent the tab built. */
    private <T extends android.app.Activity> T openFromMineTab(int entry, Class<T> screen) {
        MainActivity main = launch(MainActivity.class);
        // The Mine tab is selected first, then the entry is clicked on it.
        main.findViewById(R.id.tab_menu_item4).performClick();
        main.findViewById(entry).performClick();
        // The entry's started intent is relaunched as the target screen, found through
        // CircleTest.startedScreen by screen class.
        return launch(screen, CircleTest.startedScreen(main, screen));
    }

    @Test
    public void collectedPostsFromTheMineTab() throws Exception {
        reply("xys_home_favorite_list", "{\"status\":1,\"favlist\":[{\"tid\":9,\"favid\":3,\"authorid\":20,"
                + "\"message\":\"收藏的帖子\",\"fidname\":\"单身学院\",\"attachmentL\":[]}]}");
        MyPostCollectionActivity favorites = openFromMineTab(R.id.mine_menu_post_collection, MyPostCollectionActivity.class);
        Map<String, String> asked = answered("xys_home_favorite_list");
        assertEquals("1", asked.get("page"));
        assertTrue(texts(favorites), texts(favorites).contains("收藏的帖子"));
        // The empty notice is hidden once the list holds a row.
        assertEquals(View.GONE, favorites.findViewById(R.id.post_collection_tv).getVisibility());

        ListView list = (ListView) favorites.findViewById(R.id.post_collection_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The row's tid 9 is passed on as the tid extra of the post screen.
        assertEquals(9, CircleTest.startedScreen(favorites, PostDetailActivity.class).getIntExtra("tid", 0));
    }

    @Test
    public void myDynamicsInTwoTabs() throws Exception {
        reply("xys_home_mythread", "{\"status\":1,\"mythreadInfo\":[{\"tid\":9,\"fid\":3,\"message\":\"我的动态一\","
                + "\"fidname\":\"单身学院\",\"attachmentL\":[]}]}");
        PersonalDynamicActivity dynamics = openFromMineTab(R.id.mine_menu_my_dynamic, PersonalDynamicActivity.class);
        // Two first-page requests are expected, one for each tab. The loop below tells them apart
        // by type 0 and type 1.
        waitUntil(() -> count("xys_home_mythread", "1") >= 2);
        answered("xys_home_mythread");
        boolean firstTab = false;
        boolean secondTab = false;
        for (StubServer.Recorded request : server.getRequests()) {
            // The |= flags gather matches over all requests, so the order the two tabs ask in does
            // not matter.
            firstTab |= "xys_home_mythread".equals(request.fields.get("action")) && "0".equals(request.fields.get("type"));
            secondTab |= "xys_home_mythread".equals(request.fields.get("action")) && "1".equals(request.fields.get("type"));
        }
        assertTrue(firstTab && secondTab);
        String shown = texts(dynamics);
        assertTrue(shown, shown.contains("我的动态") && shown.contains("我的动态一") && shown.contains("单身学院"));

        ListView list = (ListView) dynamics.findViewById(R.id.dynamic_listview);
        // The row view is clicked directly, not through performItemClick, so the row's own click
        // handler must open the post.
        list.getChildAt(0).performClick();
        assertEquals(9, CircleTest.startedScreen(dynamics, PostDetailActivity.class).getIntExtra("tid", 0));

        // a recreated screen (after rotation) rebuilds both pages, each asking for its own list
        org.robolectric.Robolectric.buildActivity(PersonalDynamicActivity.class, dynamics.getIntent()).setup().recreate();
        waitUntil(() -> server.getRequests().stream().filter(r -> "xys_home_mythread".equals(r.fields.get("action"))
                && "1".equals(r.fields.get("type"))).count() == 3);
    }

    @Test
    public void myRepliesOpenTheirPosts() throws Exception {
        reply("xys_home_post_me", "{\"status\":1,\"forumPostInfo\":[{\"tid\":9,\"fid\":3,\"luid\":20,"
                + "\"subject\":\"帖子标题\",\"message\":\"我的回复内容\",\"fname\":\"单身学院\"}]}");
        MineReplyActivity mine = launch(MineReplyActivity.class);
        Map<String, String> asked = answered("xys_home_post_me");
        assertEquals("1", asked.get("page"));
        // Pages hold 10 items. listEndAsksForTheNextPageOnce relies on this: a full page of ten
        // rows is what makes the list ask for more.
        assertEquals("10", asked.get("size"));
        String shown = texts(mine);
        assertTrue(shown, shown.contains("我的回复") && shown.contains("帖子标题") && shown.contains("我的回复内容"));

        ListView list = (ListView) mine.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(9, CircleTest.startedScreen(mine, PostDetailActivity.class).getIntExtra("tid", 0));
    }

    @Test
    public void noRepliesShowsTheEmptyNotice() throws Exception {
        reply("xys_home_post_me", "{\"status\":1,\"forumPostInfo\":[]}");
        MineReplyActivity mine = launch(MineReplyActivity.class);
        answered("xys_home_post_me");
        // An empty forumPostInfo array shows the empty notice.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.reply_me_tv).getVisibility());
    }

    @Test
    public void repliesToMeOpenTheFloorOrAChat() throws Exception {
        reply("xys_home_mypost", "{\"status\":1,\"remeInfo\":[{\"pid\":95,\"fid\":3,\"luid\":20,\"lcnumber\":2,"
                + "\"authorid\":21,\"author\":\"小红\",\"subject\":\"帖子标题\",\"message\":\"回复你了\",\"voip\":\"v21\"},"
                + "{\"pid\":96,\"authorid\":7,\"author\":\"七号\",\"subject\":\"另一帖\",\"message\":\"自己回的\"}]}");
        reply("xys_voiptouserdate", "{\"status\":1,\"userInfo\":{\"uid\":21}}");
        ReplyMeActivity replies = launch(ReplyMeActivity.class);
        answered("xys_home_mypost");
        ListView list = (ListView) replies.findViewById(R.id.listview);
        View first = list.getChildAt(0);
        assertEquals("帖子标题", ((TextView) first.findViewById(R.id.reply_subject)).getText().toString());
        assertEquals("回复你了", ((TextView) first.findViewById(R.id.reply_me_message)).getText().toString());
        assertTrue(texts(replies).contains("回复我的"));

        first.findViewById(R.id.my_reply).performClick();
        android.content.Intent floor = CircleTest.startedScreen(replies, ReplyDetailActivity.class);
        assertEquals(95, floor.getIntExtra("pid", 0));
        // floorNum comes from the reply's lcnumber, which is 2 here, while pid 95 picks the floor.
        assertEquals(2, floor.getIntExtra("floorNum", 0));

        first.findViewById(R.id.reply_contact).performClick();
        // Contacting first resolves the voip account to a user through xys_voiptouserdate. The
        // chat screen then gets that user's info, with uid 21.
        assertEquals("v21", answered("xys_voiptouserdate").get("voipaccount"));
        assertEquals(21, ((com.eltalin.xys.entry.CallingUserInfo) CircleTest.startedScreen(replies, ChatActivity.class)
                .getSerializableExtra("userInfo")).getUid());

        // no chat with oneself
        list.getChildAt(1).findViewById(R.id.reply_contact).performClick();
        // The second row's authorid 7 equals the user id set in registeredUser, so the tap ends in
        // this toast.
        assertTrue(ShadowToast.showedToast("你不能和自己聊天"));
    }

    /** PagingScrollListener: the list's end asks for the next page, once while it loads. */
    @Test
    public void listEndAsksForTheNextPageOnce() throws Exception {
        // Builds ten rows with tids 1 to 10. That is a full page of size 10, so reaching the end
        // should ask for page 2.
        StringBuilder page = new StringBuilder("{\"status\":1,\"forumPostInfo\":[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"tid\":").append(i + 1).append(",\"subject\":\"帖").append(i).append("\",\"message\":\"回\"}");
        }
        reply("xys_home_post_me", page.append("]}").toString());
        MineReplyActivity mine = launch(MineReplyActivity.class);
        answered("xys_home_post_me");
        ListView list = (ListView) mine.findViewById(R.id.listview);
        assertEquals(10, list.getAdapter().getCount());
        // The end of the list has not been shown yet, so no page 2 has been requested.
        assertEquals(0, count("xys_home_post_me", "2"));

        // page 2 stays unanswered: the list is still loading it when its end shows again
        new File(data.getRoot(), "xys_home_post_me.json").delete();
        // Selecting the last row brings the list's end into view, and that sends the single page-2
        // request.
        list.setSelection(9);
        waitUntil(() -> count("xys_home_post_me", "2") == 1);
        list.setSelection(0);
        // The main looper is idled between scrolls so the scroll callbacks run before the end is
        // shown a second time.
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(9);
        answered("xys_home_post_me");
        // The second trip to the end sends nothing, because page 2 is still loading; no page 3 is
        // asked for either.
        assertEquals(1, count("xys_home_post_me", "2"));
        assertEquals(0, count("xys_home_post_me", "3"));
    }
}
