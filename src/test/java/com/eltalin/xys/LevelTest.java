/*
 * Tests the community level screen. The first test reaches it from the debug screen; the second
 * opens it directly. A grade reply is turned into the name, the level and honour text, the
 * experience line and the progress bar. A status-0 reply shows its content as a toast instead.
 * Dialogs and open screens are shared, so the hooks hand them to MineTest's helpers.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ProgressBar;

import com.eltalin.xys.controller.CommunityClassActivity;
import com.eltalin.xys.controller.DebugActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J14: my community level, experience and the reward rules. */
public class LevelTest extends AppTest {

    @org.junit.Before
    public void forgetOldDialogs() throws Exception {
        MineTest.forgetDialogs();
    }

    @org.junit.After
    public void closeScreensAndDialogs() {
        MineTest.closeAll();
    }


    @Test
    public void levelScreenShowsGradeAndExperience() throws Exception {
        MineTest.logIn();
        // The grade has 120 credits, a bound of 300 and 180 to go.
        reply("xys_members_grade", "{\"status\":1,\"userGrade\":{\"username\":\"小鱼\",\"stars\":6,\"honor\":\"达人\","
                + "\"credits\":120,\"creditsLower\":300,\"creditsDiffer\":180}}");
        DebugActivity debug = MineTest.open(DebugActivity.class, new Intent());
        Intent next = MineTest.tap(debug, R.id.debug_model_18);
        CommunityClassActivity level = MineTest.open(CommunityClassActivity.class, next);
        answered("xys_members_grade");
        String shown = texts(level);
        // stars 6 shows as LV6, and the 180 in the text comes from creditsDiffer.
        assertTrue(shown, shown.contains("小鱼") && shown.contains("LV6") && shown.contains("达人"));
        assertTrue(shown, shown.contains("还差180点经验升到下一级"));
        ProgressBar bar = level.findViewById(R.id.commumity_class_progressbar);
        // The bar's max is creditsLower (300) and its progress is credits (120).
        assertEquals(300, bar.getMax());
        assertEquals(120, bar.getProgress());
    }

    @Test
    public void levelBarKeepsASmallFillAndRefusalShowsTheServerText() throws Exception {
        // The grade has 0 credits of 100.
        reply("xys_members_grade", "{\"status\":1,\"userGrade\":{\"stars\":1,\"credits\":0,\"creditsLower\":100}}");
        CommunityClassActivity level = MineTest.open(CommunityClassActivity.class, new Intent());
        answered("xys_members_grade");
        // The progress is 2 although credits are 0, so the bar never shows empty.
        assertEquals(2, ((ProgressBar) level.findViewById(R.id.commumity_class_progressbar)).getProgress());

        reply("xys_members_grade", "{\"status\":0,\"content\":\"请先登录\"}");
        CommunityClassActivity refused = MineTest.open(CommunityClassActivity.class, new Intent());
        // The second screen sends a second grade request. Waiting for a count of 2 makes sure the
        // refusal reply is the one being answered.
        waitUntil(() -> count("xys_members_grade") == 2);
        answered("xys_members_grade");
        assertTrue(ShadowToast.showedToast("请先登录"));
        // A refused screen shows no level.
        assertTrue(!texts(refused).contains("LV"));
    }
}
