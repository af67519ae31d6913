/*
 * Tests the circle tab of the main screen against the stub server. Canned replies are registered
 * per action before the tab opens, then each test waits for the requests and checks the forum
 * lists, the banner and the screens that get started. openCircleTab opens the main screen and
 * switches to the second tab. startedScreen picks the wanted intent out of the queue of started
 * activities. UserConfig is a shared singleton, so each forum test sets the user id before opening
 * the tab.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.PostDetailActivity;
import com.eltalin.xys.controller.PostListActivity;
import com.eltalin.xys.notify.UserConfig;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J07: the circle tab shows the banner, the recommended and the followed forums; a forum is followed. */
public class CircleTest extends AppTest {

    /**
     * Two forums with hardness 2 (fid 3) and 5 (fid 4). The tests below expect fid 4 to be listed
     * first and so to sit at position 0.
     */
    private static final String FORUMS = "{\"status\":1,\"threadInfo\":[{\"fid\":3,\"name\":\"单身学院\",\"description\":\"聊聊\",\"hardness\":2},"
            + "{\"fid\":4,\"name\":\"爽文快播\",\"description\":\"读读\",\"hardness\":5}]}";

    /** The circle as a user reaches it: the main screen, then its second tab. */
    private MainActivity openCircleTab() {
        MainActivity main = launch(MainActivity.class);
        // The circle views are looked up on the main activity afterwards, so only the tab switch
        // is needed here.
        main.findViewById(R.id.tab_menu_item2).performClick();
        return main;
    }

    /** The intent of the given screen among those this one started. */
    static Intent startedScreen(Activity activity, Class<?> screen) {
        // Holds the last match, so if the class was started more than once the latest intent wins.
        // It stays null when none matches.
        Intent found = null;
        // Reading the queue consumes it, so after this loop no started intent is left for later
        // checks.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            // Intents without a component, such as implicit ones, are skipped.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    @Test
    public void circleTabShowsForumsAndFollowsOne() throws Exception {
        // A positive id stands for a logged-in user; the guest test below uses -1.
        UserConfig.getInstance().setUserId(7);
        // Replies are registered before the tab opens, because opening it sends the requests.
        reply("xys_forum_forum", FORUMS);
        reply("xys_forum_banner", "{\"status\":1,\"bannerlist\":[]}");
        reply("xys_home_favorite", "{\"status\":1}");
        MainActivity main = openCircleTab();
        answered("xys_forum_banner");
        answered("xys_forum_forum");

        // The texts come in display order, so indexOf and lastIndexOf compare positions. Both
        // lists name both forums, and 爽文快播 must come first in each. The first 单身学院 must also come
        // before 推荐, so the followed list comes before the recommended heading.
        String shown = texts(main.findViewById(R.id.circle_scrollview));
        assertTrue(shown, shown.contains("我关注的") && shown.contains("推荐"));
        // both lists show every forum, sorted by hardness, highest first
        assertTrue(shown, shown.indexOf("爽文快播") < shown.indexOf("单身学院")
                && shown.lastIndexOf("爽文快播") < shown.lastIndexOf("单身学院")
                && shown.indexOf("单身学院") < shown.indexOf("推荐"));
        ListView advice = (ListView) main.findViewById(R.id.advice_circle_list);
        assertEquals(2, advice.getAdapter().getCount());
        assertEquals(2, ((ListView) main.findViewById(R.id.my_circle_list)).getAdapter().getCount());

        // Child 0 is fid 4 because hardness 5 sorts first. That is why the follow request must
        // carry id 4, idtype fid and isFav 1.
        advice.getChildAt(0).findViewById(R.id.circle_item_follow_button).performClick();
        Map<String, String> follow = answered("xys_home_favorite");
        assertEquals("4", follow.get("id"));
        assertEquals("fid", follow.get("idtype"));
        assertEquals("1", follow.get("isFav"));
        assertTrue(ShadowToast.showedToast("关注成功"));

        // Position 1 is the hardness-2 forum, fid 3, so the post list must be started with fid 3.
        advice.performItemClick(advice.getChildAt(1), 1, 1);
        assertEquals(3, startedScreen(main, PostListActivity.class).getIntExtra("fid", 0));
    }

    @Test
    public void bannerFlipsAndOpensItsPost() throws Exception {
        // Two banners with typeId 51 and 52, one flipper child each.
        reply("xys_forum_banner", "{\"status\":1,\"bannerlist\":[{\"typeId\":51},{\"typeId\":52}]}");
        MainActivity main = openCircleTab();
        answered("xys_forum_banner");
        ViewFlipper banner = (ViewFlipper) main.findViewById(R.id.circle_autoflip_banner_view);
        assertEquals(2, banner.getChildCount());
        // Waits for the flipper to advance on its own to the second child. Clicking it must then
        // open the post whose tid is that banner's typeId, 52.
        waitUntil(() -> banner.getDisplayedChild() == 1);

        banner.getCurrentView().performClick();
        assertEquals(52, startedScreen(main, PostDetailActivity.class).getIntExtra("tid", 0));
    }

    @Test
    public void guestGetsNoFollowedForumsAndSeesRefusals() throws Exception {
        UserConfig.getInstance().setUserId(-1);
        // A status of 0 is a refusal, and its content string is expected as a toast.
        reply("xys_forum_forum", "{\"status\":0,\"content\":\"圈子维护中\"}");
        openCircleTab();
        answered("xys_forum_forum");
        assertTrue(ShadowToast.showedToast("圈子维护中"));
        // No recorded request may be a forum request with type 0, which is how the guest is kept
        // from asking for followed forums.
        for (com.eltalin.xys.stub.StubServer.Recorded request : server.getRequests()) {
            assertFalse(request.toString(), "0".equals(request.fields.get("type"))
                    && "xys_forum_forum".equals(request.fields.get("action")));
        }
    }
}
