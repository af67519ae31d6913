/*
 * Covers app start: the splash screen's choice between the guide and the main screen, the guide's
 * four pages, and the main screen's tabs. The first test serves the interface answer as a file, so
 * the splash makes exactly one request. It then launches the splash twice: the first run goes to
 * the guide and the second to the main screen, so the splash remembers that the first start has
 * happened.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.eltalin.xys.controller.GuideActivity;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.SplashActivity;

import java.time.Duration;

import org.junit.Test;

/** J01: the splash opens the guide on a first install and the main screen after. */
public class StartTest extends AppTest {

    @Test
    public void firstStartShowsGuideThenMain() throws Exception {
        // The file is served at the path the splash requests. The test later checks that this
        // path, without its query string, was the only request made.
        file("211/interface/interface.php", "{\"status\":1,\"time\":1700000000,\"versionCode\":1,\"forced\":0,\"splashImageUrl\":\"splash.png\"}");
        SplashActivity splash = launch(SplashActivity.class);
        // Losing and regaining focus must not start a second transition: only one Intent is
        // started, even after three more seconds of idle time.
        splash.onWindowFocusChanged(false);
        splash.onWindowFocusChanged(true); // focus comes back (a dialog, the shade) within the splash's 2 s
        waitUntil(() -> splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = started(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // A second call to started returns null, so no further screen was queued.
        assertNull(started(splash));
        assertEquals(1, server.getRequests().size());
        assertEquals("/211/interface/interface.php", server.getRequests().get(0).path.split("\\?")[0]);

        // The first start is now on record, so this splash goes straight to the main screen.
        SplashActivity again = launch(SplashActivity.class);
        waitUntil(() -> again.isFinishing());
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void guideSwipesToItsLastPageAndEnters() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages. Its enter button appears once that page is built,
        // hence the wait.
        pager.setCurrentItem(3);
        waitUntil(() -> guide.findViewById(R.id.come_in_button) != null);
        guide.findViewById(R.id.come_in_button).performClick();
        assertEquals(MainActivity.class.getName(), started(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainScreenOpensOnTheMallTabAndSwitchesTabs() throws Exception {
        // The mall tab asks for getHotList when it opens. sent is read to confirm the request went
        // out.
        reply("getHotList", "{\"status\":1,\"data\":[]}");
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        sent("getHotList");
        // The third tab button moves the pager to index 2.
        main.findViewById(R.id.tab_menu_item3).performClick();
        assertEquals(2, pager.getCurrentItem());
    }
}
