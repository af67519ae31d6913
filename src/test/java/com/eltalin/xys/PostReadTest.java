/*
 * Drives the forum reading screens under Robolectric against canned server replies. Each test
 * registers a JSON body per endpoint name with reply, launches a screen with intent extras, clicks
 * its views, and then checks two things: the request parameters the screen sent and the text it
 * shows. Screens are chained by reading the intent a click started. For the tip history, that
 * intent is launched directly. The @Before method gives every test the same registered user.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eltalin.xys.controller.PostDetailActivity;
import com.eltalin.xys.controller.PostListActivity;
import com.eltalin.xys.controller.ReplyDetailActivity;
import com.eltalin.xys.controller.TipHistoryActivity;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.stub.StubServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J08: a forum's posts, a post with its replies and actions, a floor's comments, the tip history. */
public class PostReadTest extends AppTest {

    /**
     * Shared thread header. Its pid 90 is what a report sends, while pids 91 and spid 92 are what
     * a reply sends. Author 20 receives tips, favCount 6 is the like count before a like, and
     * userU 30 is the coin balance the tip screens show.
     */
    private static final String THREAD_INFO = "{\"status\":1,\"fthreadCount\":1,\"threadInfo\":{\"fid\":3,\"pid\":90,"
            + "\"pids\":91,\"spid\":92,\"authorid\":20,\"author\":\"小明\",\"subject\":\"标题一\",\"message\":\"正文一\","
            + "\"favCount\":6,\"userU\":30}}";

    /**
     * Fills id 7, gender, tag and nickname on the UserConfig instance before each test, so screens
     * that act for the user see a complete profile.
     */
    @Before
    public void registeredUser() {
        UserConfig.getInstance().setUserId(7);
        UserConfig.getInstance().setGender("1");
        UserConfig.getInstance().setTag("萌新");
        UserConfig.getInstance().setNickName("七号");
    }

    @Test
    public void forumPostsInThreeOrders() throws Exception {
        // The list test checks nothing in the header, so an empty threadInfo is enough.
        reply("xys_forum_thread_info", "{\"status\":1,\"threadInfo\":{}}");
        reply("xys_forum_thread_list", "{\"status\":1,\"threadLists\":[{\"tid\":9,\"fid\":3,\"authorid\":20,"
                + "\"author\":\"小明\",\"threadIcon\":\"精\",\"message\":\"第一帖\",\"countComment\":2}]}");
        PostListActivity list = launch(PostListActivity.class, new Intent().putExtra("fid", 3));
        // The first list request after launch carries the default order lastpost and page 1.
        Map<String, String> all = answered("xys_forum_thread_list");
        assertEquals("3", all.get("fid"));
        assertEquals("lastpost", all.get("filter"));
        assertEquals("1", all.get("page"));
        assertEquals("3", sent("xys_forum_thread_info").get("fid"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("小明") && shown.contains("第一帖") && shown.contains("精"));

        // Each tab click refetches, so the second and third list requests carry digest and
        // dateline.
        list.findViewById(R.id.actionbar_cardlist_best).performClick();
        assertEquals("digest", answered("xys_forum_thread_list", 2).get("filter"));
        list.findViewById(R.id.actionbar_cardlist_new).performClick();
        assertEquals("dateline", answered("xys_forum_thread_list", 3).get("filter"));
        ListView posts = (ListView) list.findViewById(R.id.post_list_listview);
        // Three fetches of the same one-post reply leave one item, so switching order replaces the
        // list rather than appending to it.
        assertEquals(1, posts.getAdapter().getCount());

        // The clicked row's tid 9 and authorid 20 travel to the detail screen as extras.
        posts.performItemClick(posts.getChildAt(0), 0, 0);
        Intent detail = CircleTest.startedScreen(list, PostDetailActivity.class);
        assertEquals(9, detail.getIntExtra("tid", 0));
        assertEquals(20, detail.getIntExtra("authorid", 0));
    }

    private PostDetailActivity openPost() throws Exception {
        return openPost(THREAD_INFO);
    }

    /**
     * Launches the detail for tid 9 in forum 3 by author 20 and consumes the first header and list
     * requests. As a result, a later answered call with index 2 refers to a refetch the test
     * caused. The post_reply body is registered here so submit tests get a success.
     */
    private PostDetailActivity openPost(String head) throws Exception {
        reply("xys_forum_viewthread_info", head);
        reply("xys_forum_viewthread_list", "{\"status\":1,\"fthreadInfo\":[{\"pid\":95,\"authorid\":21,"
                + "\"author\":\"小红\",\"lcnumber\":2,\"message\":\"沙发\",\"fthreadInfotwo\":[]}]}");
        reply("xys_forum_post_reply", "{\"status\":1}");
        PostDetailActivity post = launch(PostDetailActivity.class,
                new Intent().putExtra("tid", 9).putExtra("fid", 3).putExtra("authorid", 20));
        answered("xys_forum_viewthread_info");
        answered("xys_forum_viewthread_list");
        return post;
    }

    @Test
    public void postShowsRepliesAndTakesOne() throws Exception {
        PostDetailActivity post = openPost();
        Map<String, String> list = sent("xys_forum_viewthread_list");
        assertEquals("9", list.get("tid"));
        assertEquals("1", list.get("page"));
        // The first reply list is newest first (desc) from page 1.
        assertEquals("desc", list.get("sort"));
        String shown = texts(post);
        // The count in "全部回帖 (1)" comes from the single entry in fthreadInfo.
        assertTrue(shown, shown.contains("标题一") && shown.contains("正文一") && shown.contains("全部回帖 (1)")
                && shown.contains("小红") && shown.contains("沙发"));

        ((EditText) post.findViewById(R.id.post_detail_comment)).setText("说得很好呀");
        post.findViewById(R.id.post_detail_submit).performClick();
        Map<String, String> reply = answered("xys_forum_post_reply");
        // fid and tid come from the intent extras, while pids 91 and spid 92 come from the thread
        // header, not from its pid 90.
        assertEquals("3", reply.get("fid"));
        assertEquals("9", reply.get("tid"));
        assertEquals("91", reply.get("pids"));
        assertEquals("92", reply.get("spid"));
        assertEquals("说得很好呀", reply.get("message"));
        assertTrue(ShadowToast.showedToast("回帖成功"));
        // A successful reply triggers a second list fetch.
        answered("xys_forum_viewthread_list", 2);

        // a floor opens its comments
        ListView replies = (ListView) post.findViewById(R.id.post_detail_listview);
        // the post heads the replies, a blank footer keeps the last one clear of the reply bar
        assertEquals(3, replies.getAdapter().getCount());
        // Position 1 is the reply, because position 0 is the post header. The reply's pid 95 and
        // lcnumber 2 become the pid and floorNum extras.
        replies.performItemClick(replies.getChildAt(1), 1, 1);
        Intent floor = CircleTest.startedScreen(post, ReplyDetailActivity.class);
        assertEquals(95, floor.getIntExtra("pid", 0));
        assertEquals(2, floor.getIntExtra("floorNum", 0));
    }

    @Test
    public void shortReplyIsRefused() throws Exception {
        PostDetailActivity post = openPost();
        ((EditText) post.findViewById(R.id.post_detail_comment)).setText("好的");
        post.findViewById(R.id.post_detail_submit).performClick();
        // Two characters fall below the minimum of four, and a count of zero shows no reply
        // request was made.
        assertTrue(ShadowToast.showedToast("回复内容不能少于4个字"));
        assertEquals(0, count("xys_forum_post_reply"));
    }

    @Test
    public void authorOnlyAndReversedReplies() throws Exception {
        PostDetailActivity post = openPost();
        // The loader label toggles author-only mode. It refetches with louzhu=1 and then reads 楼主.
        post.findViewById(R.id.loader_tv).performClick();
        Map<String, String> authorOnly = answered("xys_forum_viewthread_list", 2);
        assertEquals("1", authorOnly.get("louzhu"));
        assertEquals("楼主", ((TextView) post.findViewById(R.id.loader_tv)).getText().toString());

        post.findViewById(R.id.post_detail_more).performClick();
        // Reversing the order from the more dialog flips sort from desc to asc and resets page to
        // 1, so the list restarts from its first page.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_reverse_order).performClick();
        Map<String, String> reversed = answered("xys_forum_viewthread_list", 3);
        assertEquals("asc", reversed.get("sort"));
        assertEquals("1", reversed.get("page"));
    }

    @Test
    public void likeCollectTipShareAndReport() throws Exception {
        reply("xys_home_recommend", "{\"status\":1}");
        reply("xys_home_favorite", "{\"status\":1,\"content\":\"收藏成功\"}");
        reply("xys_forum_threadsend_u", "{\"status\":1}");
        reply("xys_misc_report", "{\"status\":1,\"content\":\"举报成功\"}");
        PostDetailActivity post = openPost();

        // A like sends tid 9 as id. The count moves from favCount 6 to 7.
        post.findViewById(R.id.postdetail_zhan).performClick();
        Map<String, String> like = answered("xys_home_recommend");
        assertEquals("9", like.get("id"));
        assertEquals("7", ((TextView) post.findViewById(R.id.postdetail_zan_num)).getText().toString());

        post.findViewById(R.id.post_detail_more).performClick();
        // The favorite is typed by idtype tid, and its toast text comes from the server's content
        // field.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_collection).performClick();
        Map<String, String> collect = answered("xys_home_favorite");
        assertEquals("9", collect.get("id"));
        assertEquals("tid", collect.get("idtype"));
        assertTrue(ShadowToast.showedToast("收藏成功"));

        // The tip dialog shows the balance userU 30. Progress 5 becomes amount 5, sent to tuid 20,
        // the thread author. The toast 打赏成功 appears even though the reply body has no content
        // field.
        post.findViewById(R.id.postdetail_shang).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(texts(tip.getWindow().getDecorView()).contains("你拥有30个U币"));
        ((SeekBar) tip.findViewById(R.id.seekbar_controll)).setProgress(5);
        tip.findViewById(R.id.confirm_layout).performClick();
        Map<String, String> sentTip = answered("xys_forum_threadsend_u");
        assertEquals("20", sentTip.get("tuid"));
        assertEquals("5", sentTip.get("amount"));
        assertTrue(ShadowToast.showedToast("打赏成功"));
        // After a tip, the header is fetched again.
        answered("xys_forum_viewthread_info", 2);

        post.findViewById(R.id.post_detail_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_share).performClick();
        // Sharing starts a chooser wrapping an ACTION_SEND intent, not a direct send.
        Intent share = org.robolectric.Shadows.shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        post.findViewById(R.id.post_detail_more).performClick();
        // The report opens a reason dialog and then a confirm dialog. The request carries the
        // header's pid 90 and the chosen reason's label as message.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_accusation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ad_lie).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_confirm_button).performClick();
        Map<String, String> report = answered("xys_misc_report");
        assertEquals("90", report.get("pid"));
        assertEquals("广告欺诈", report.get("message"));
    }

    @Test
    public void floorShowsCommentsAndTakesReplyAndLike() throws Exception {
        // The floor header supplies pids 96 and spid 97 for replies, stars 3 shown as LV3, and
        // pfavCount 4 as the like count.
        reply("xys_forum_comment_info", "{\"status\":1,\"fthreadInfo\":{\"pid\":95,\"fid\":3,\"pids\":96,\"spid\":97,"
                + "\"author\":\"小红\",\"stars\":3,\"pfavCount\":4,\"message\":\"沙发\"}}");
        reply("xys_forum_comment_list", "{\"status\":1,\"fthreadInfotwo\":[{\"author\":\"小明\",\"message\":\"谢谢捧场\"}]}");
        reply("xys_forum_post_reply", "{\"status\":1,\"content\":\"回复成功\"}");
        reply("xys_home_recommend", "{\"status\":1}");
        ReplyDetailActivity floor = launch(ReplyDetailActivity.class, new Intent().putExtra("floorNum", 2)
                .putExtra("pid", 95).putExtra("fid", 3).putExtra("authorid", 21));
        answered("xys_forum_comment_info");
        Map<String, String> comments = answered("xys_forum_comment_list");
        assertEquals("95", comments.get("pid"));
        assertEquals("1", comments.get("page"));
        String shown = texts(floor);
        // "2F" comes from the floorNum extra 2.
        assertTrue(shown, shown.contains("2F") && shown.contains("小红") && shown.contains("LV3")
                && shown.contains("沙发") && shown.contains("谢谢捧场"));

        ((EditText) floor.findViewById(R.id.reply_detail_comment)).setText("我也这么想");
        floor.findViewById(R.id.reply_detail_submit).performClick();
        Map<String, String> reply = answered("xys_forum_post_reply");
        // A floor reply uses the floor header's pids and spid, not the thread's 91 and 92.
        assertEquals("96", reply.get("pids"));
        assertEquals("97", reply.get("spid"));
        assertEquals("我也这么想", reply.get("message"));

        floor.findViewById(R.id.reply_detail_zan).performClick();
        // The floor like sends pid 95, and the like view's own text moves from pfavCount 4 to 5.
        assertEquals("95", answered("xys_home_recommend").get("id"));
        assertEquals("5", ((TextView) floor.findViewById(R.id.reply_detail_zan)).getText().toString());
    }

    @Test
    public void floorWhoseHeaderFailedKeepsTheReplyAndTakesALike() throws Exception {
        // With status 0 the floor header yields no pids or spid. Submitting then sends no reply
        // and leaves the typed text in place. The like still works because pid 95 comes from the
        // intent.
        reply("xys_forum_comment_info", "{\"status\":0,\"content\":\"稍后再试\"}");
        reply("xys_forum_comment_list", "{\"status\":1,\"fthreadInfotwo\":[]}");
        reply("xys_home_recommend", "{\"status\":1}");
        ReplyDetailActivity floor = launch(ReplyDetailActivity.class, new Intent().putExtra("floorNum", 2)
                .putExtra("pid", 95).putExtra("fid", 3).putExtra("authorid", 21));
        answered("xys_forum_comment_info");
        answered("xys_forum_comment_list");

        EditText input = floor.findViewById(R.id.reply_detail_comment);
        input.setText("我也这么想");
        floor.findViewById(R.id.reply_detail_submit).performClick();
        assertEquals("我也这么想", input.getText().toString());
        floor.findViewById(R.id.reply_detail_zan).performClick();
        assertEquals("95", answered("xys_home_recommend").get("id"));
        assertEquals(0, count("xys_forum_post_reply"));
    }

    @Test
    public void tipHistoryListsTipsAndTipsAgain() throws Exception {
        reply("xys_forum_threadsend_list", "{\"status\":1,\"threadsendList\":[{\"userName\":\"阿飞\",\"number\":5}]}");
        reply("xys_forum_threadsend_u", "{\"status\":1}");
        // the post's strip of tippers opens its tip history
        PostDetailActivity post = openPost(THREAD_INFO.replace("{\"status\":1,", "{\"status\":1,\"threadPeople\":[{}],"));
        post.findViewById(R.id.layout_award_images).performClick();
        Intent history = CircleTest.startedScreen(post, TipHistoryActivity.class);
        // The balance userU 30 travels to the history screen as ucoinNum.
        assertEquals(30, history.getIntExtra("ucoinNum", 0));
        TipHistoryActivity tips = launch(TipHistoryActivity.class, history);
        Map<String, String> list = answered("xys_forum_threadsend_list");
        assertEquals("9", list.get("tid"));
        String shown = texts(tips);
        // "1人打赏" counts the single entry in threadsendList.
        assertTrue(shown, shown.contains("1人打赏") && shown.contains("阿飞"));

        tips.findViewById(R.id.give_tip_button).performClick();
        // Confirming without moving the seekbar sends amount 30, the same value as the ucoinNum
        // passed in. tuid 20 is the post's author.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_layout).performClick();
        Map<String, String> tip = answered("xys_forum_threadsend_u");
        assertEquals("20", tip.get("tuid"));
        assertEquals("30", tip.get("amount"));
        // A successful tip refetches the history. The same one-entry body comes back, so the label
        // stays at 1人打赏.
        answered("xys_forum_threadsend_list", 2);
        assertEquals("1人打赏", ((TextView) tips.findViewById(R.id.tip_money_button)).getText().toString());
    }
}
