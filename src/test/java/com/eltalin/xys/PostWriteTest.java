/*
 * Drives the post-writing screens against canned server answers and checks both the requests they
 * send and what they show. Before each test a registered user is set up, along with answers for
 * the forum list, photo upload and new-thread actions. One helper opens the post screen the way
 * the main screen's plus menu does, and another picks an album photo through the photo strip's add
 * cell. The tests cover choosing a forum and posting, refusing short input, uploading a photo, the
 * photo-share screen and the rules screens.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.eltalin.xys.controller.CircleRulesActivity;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.PostActivity;
import com.eltalin.xys.controller.ReadMeCircle;
import com.eltalin.xys.controller.ReadMePostActivity;
import com.eltalin.xys.controller.SubimtImageActivity;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.stub.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J09: writing a post with a type and photos, a photo-share post, the posting rules. */
public class PostWriteTest extends AppTest {

    /**
     * Gives the user an id, gender, tag and nickname, and sets successful answers for the three
     * actions the post screens call, so no test depends on another's setup.
     */
    @Before
    public void registeredUser() throws Exception {
        UserConfig.getInstance().setUserId(7);
        UserConfig.getInstance().setGender("2");
        UserConfig.getInstance().setTag("萌新");
        UserConfig.getInstance().setNickName("七号");
        reply("xys_forum_choice_thread", "{\"status\":1,\"threadInfo\":[{\"fid\":62,\"name\":\"单身学院\"}],"
                + "\"myThreadInfo\":[{\"fid\":71,\"name\":\"树洞\"}],\"hotThreadInfo\":[]}");
        reply("xys_forum_post_uploadphoto", "{\"status\":1,\"filepath\":\"up/1.jpg\"}");
        reply("xys_forum_post_newthread", "{\"status\":1}");
    }

    /** The post screen as the main screen's plus menu opens it. */
    private PostActivity openPostFromPlusMenu() {
        // The intent for the post screen is read from what the main screen started, so the extras
        // it carries are the ones the plus menu really sets.
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.plus_menu_write).performClick();
        Intent intent = CircleTest.startedScreen(main, PostActivity.class);
        PostActivity post = launch(PostActivity.class, intent);
        // Opening the post screen requests the forum list, and this waits for that answer before
        // any test looks at the title or type list.
        answered("xys_forum_choice_thread");
        return post;
    }

    /** The text view under the view that shows the given text. */
    private static View find(View view, String text) {
        // Depth-first search that returns the first view in child order whose text equals the
        // target exactly, or null when the subtree has none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The plus-menu launch sends fid 62, shows the first forum from threadInfo as the title, and
     * posting after a switch to forum 71 sends 71 instead.
     */
    @Test
    public void postWithATypeFromThePlusMenu() throws Exception {
        PostActivity post = openPostFromPlusMenu();
        assertEquals("62", sent("xys_forum_choice_thread").get("fid"));
        // Opening the screen already sends one upload-photo request, with del set to 2, before any
        // photo is picked; pickPhoto counts on this.
        assertEquals("2", sent("xys_forum_post_uploadphoto").get("del"));
        assertEquals("单身学院", ((TextView) post.findViewById(R.id.post_title)).getText().toString());

        // choose the forum "树洞" (71) among my forums: it asks for a title too
        View typeButton = post.findViewById(R.id.post_choose_type_button);
        // The type button toggles the list, as photoIsUploadedAndShown shows, so it is tapped only
        // when the list is hidden; tapping an open list would fold it.
        if (post.findViewById(R.id.post_type_expand_list).getVisibility() != View.VISIBLE) {
            typeButton.performClick();
        }
        // Runs pending main-looper work so the expandable list has built its rows before they are
        // searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = find(post.findViewById(R.id.post_type_expand_list), "树洞");
        // The click is sent to the enclosing row with id type_layout, not to the text view that
        // matched, so the walk climbs parents until it reaches that row.
        while (row.getId() != R.id.type_layout) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals("树洞", ((TextView) post.findViewById(R.id.post_title)).getText().toString());
        assertEquals(View.VISIBLE, post.findViewById(R.id.post_subject).getVisibility());

        ((TextView) post.findViewById(R.id.post_subject)).setText("深夜树洞");
        ((TextView) post.findViewById(R.id.post_content)).setText("今晚的月亮真好看呀朋友们");
        post.findViewById(R.id.actionbar_submit_button).performClick();
        Map<String, String> thread = answered("xys_forum_post_newthread");
        assertEquals("71", thread.get("fid"));
        assertEquals("深夜树洞", thread.get("subject"));
        assertEquals("今晚的月亮真好看呀朋友们", thread.get("message"));
        // No anonymous option is touched, so the post goes out with anonymous "0".
        assertEquals("0", thread.get("anonymous"));
        assertTrue(ShadowToast.showedToast("发帖成功,审核过后即可显示"));
        assertTrue(post.isFinishing());
    }

    /**
     * Title "树洞" has 2 characters, under the 4-character minimum, while "深夜树洞" has 4 and passes
     * that check. The body "月亮真好看" has 5 characters, under the 10 required.
     */
    @Test
    public void shortTitleOrTextIsRefused() throws Exception {
        // Launched directly with fid and fname extras instead of from the plus menu.
        PostActivity post = launch(PostActivity.class, new Intent().putExtra("fid", 71).putExtra("fname", "树洞"));
        ((TextView) post.findViewById(R.id.post_subject)).setText("树洞");
        ((TextView) post.findViewById(R.id.post_content)).setText("今晚的月亮真好看呀朋友们");
        post.findViewById(R.id.actionbar_submit_button).performClick();
        assertTrue(ShadowToast.showedToast("标题不能少于4个字"));

        ((TextView) post.findViewById(R.id.post_subject)).setText("深夜树洞");
        ((TextView) post.findViewById(R.id.post_content)).setText("月亮真好看");
        post.findViewById(R.id.actionbar_submit_button).performClick();
        assertTrue(ShadowToast.showedToast("不能少于10个字符"));
        // The forum-list request is made even on this direct launch and is drained here. No
        // new-thread request goes out for either refusal.
        answered("xys_forum_choice_thread");
        assertEquals(0, count("xys_forum_post_newthread"));
    }

    /** Picks a photo from the album through the add cell of the photo strip and waits for its upload. */
    private void pickPhoto(Activity screen) throws Exception {
        // Idling first lets the photo strip lay out its children, so the last child, the add cell,
        // exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup strip = (ViewGroup) screen.findViewById(R.id.post_horizon_photo_list);
        strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.photo_add_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_by_album).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Only the file's URI matters to the screen, so three bytes are enough for its content.
        File photo = data.newFile("photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The count includes the del=2 request sent on opening, so reaching 2 means the picked
        // photo's upload has gone out.
        waitUntil(() -> count("xys_forum_post_uploadphoto") >= 2);
        answered("xys_forum_post_uploadphoto");
    }

    /**
     * With the list folded, one picked photo leaves the strip with two entries: the uploaded photo
     * and the add cell.
     */
    @Test
    public void photoIsUploadedAndShown() throws Exception {
        PostActivity post = openPostFromPlusMenu();
        // the type list opens unfolded over the form; a tap on its button folds it away
        post.findViewById(R.id.post_choose_type_button).performClick();
        assertEquals(View.GONE, post.findViewById(R.id.post_type_expand_list).getVisibility());
        pickPhoto(post);
        // This upload request is the one for the picked photo, and it carries no del field.
        assertNull(sent("xys_forum_post_uploadphoto").get("del"));
        assertEquals(2, ((android.widget.AdapterView<?>) post.findViewById(R.id.post_horizon_photo_list)).getAdapter().getCount());
    }

    /**
     * The share screen refuses text without a photo. Once a photo is added, it posts to forum 68
     * even though no forum was given.
     */
    @Test
    public void photoPostNeedsTextAndAPhoto() throws Exception {
        SubimtImageActivity share = launch(SubimtImageActivity.class);
        ((TextView) share.findViewById(R.id.post_content_text)).setText("今天的晚饭是我自己做的");
        share.findViewById(R.id.actionbar_submit_button).performClick();
        assertTrue(ShadowToast.showedToast("晒图至少得上传一张图片"));
        assertEquals(0, count("xys_forum_post_newthread"));

        pickPhoto(share);
        share.findViewById(R.id.actionbar_submit_button).performClick();
        Map<String, String> thread = answered("xys_forum_post_newthread");
        assertEquals("68", thread.get("fid"));
        assertEquals("今天的晚饭是我自己做的", thread.get("message"));
        assertTrue(ShadowToast.showedToast("晒图成功，审核过后即可显示"));
    }

    /**
     * The read-me button on the post screen opens the posting guide. The circle rules screen and
     * the per-circle read-me also show the rule text, and the latter shows the circle name from
     * its fname extra.
     */
    @Test
    public void postingRulesAreShown() throws Exception {
        PostActivity post = launch(PostActivity.class, new Intent().putExtra("fid", 62).putExtra("fname", "单身学院"));
        post.findViewById(R.id.post_readme_button).performClick();
        Intent readme = CircleTest.startedScreen(post, ReadMePostActivity.class);
        String guide = texts(launch(ReadMePostActivity.class, readme));
        assertTrue(guide, guide.contains("发帖必读") && guide.contains("请遵守圈子规则，文明发帖"));

        assertTrue(texts(launch(CircleRulesActivity.class)).contains("请遵守圈子规则，文明发帖"));
        String circle = texts(launch(ReadMeCircle.class, new Intent().putExtra("fname", "单身学院")));
        assertTrue(circle, circle.contains("单身学院") && circle.contains("8.帖子、回复不得带有链接;"));
    }
}
