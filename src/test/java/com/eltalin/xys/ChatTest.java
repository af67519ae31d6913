/*
 * Exercises ChatActivity, the IMMessageDao store, RecentContactsActivity and MsgCenterActivity
 * with canned server replies and with messages handed to MsgService as if they came from a peer.
 * Most chat tests fill the user with logIn, open a chat with openChat, act on views, and then wait
 * with waitUntil for asynchronous work to reach the chat list. Results are read from three places:
 * the list adapter, the DAO rows stored per peer uid, and the request fields the server recorded.
 * Countdowns that run on the real clock are awaited with waitLong, which gives them up to twenty
 * seconds.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.adapter.ChatMessageAdapter;
import com.eltalin.xys.controller.ChatActivity;
import com.eltalin.xys.controller.MsgCenterActivity;
import com.eltalin.xys.controller.newpackage.RecentContactsActivity;
import com.eltalin.xys.data.IMMessageDao;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.entry.IMMessage;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.util.EmojiUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J06: chat (send, receive, emoji, stored history), recent contacts and the message centre. */
public class ChatTest extends AppTest {

    /**
     * The first chat's guide dialog is static; one left from another test's looper can't be
     * dismissed in this one, so the guide counts as seen.
     */
    @org.junit.Before
    public void guideSeen() {
        com.eltalin.xys.notify.SystemConfig.getInstance().setChatGuideShown(true);
    }

    /**
     * Fills the UserConfig singleton. The nickname set here reappears in the flower and screenshot
     * notices asserted below, and the gender and grade decide whether a message may be sent.
     */
    private static void logIn(String gender, int grade) {
        UserConfig user = UserConfig.getInstance();
        user.setUserId(7);
        user.setGender(gender);
        user.setGrade(grade);
        user.setTag("萌新");
        user.setNickName("小鱼");
        user.setHeadUrl(null);
    }

    /** Opens the chat the way the voicer list and contacts do: ChatActivity.startChat's Intent. */
    private ChatActivity openChat(int uid, String name) throws Exception {
        // A code of 0 opens the chat in its normal mode with the peer's name as title; the
        // paid-chat tests reply with code 2 instead.
        reply("xys_seiyuu_get_chat5price", "{\"status\":1,\"code\":0}");
        CallingUserInfo user = new CallingUserInfo();
        user.setUid(uid);
        user.setUsername(name);
        user.setVoiceTariff(3);
        // A plain activity gives startChat a context to start from. The intent it started is then
        // launched as the chat.
        android.app.Activity caller = org.robolectric.Robolectric.setupActivity(android.app.Activity.class);
        ChatActivity.startChat(caller, user);
        Intent intent = started(caller);
        ChatActivity chat = launch(ChatActivity.class, intent);
        answered("xys_seiyuu_get_chat5price");
        return chat;
    }

    private static ListView list(ChatActivity chat) {
        return (ListView) chat.findViewById(R.id.chat_listview);
    }

    /**
     * getView with no recycled view builds a fresh row, so this works even when the list has not
     * been laid out.
     */
    private static String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void sendTextShowsItInTheChatAndKeepsIt() throws Exception {
        logIn("2", 0);
        ChatActivity chat = openChat(301, "阿狸");
        // The price request carries the peer's uid as buid.
        assertEquals("301", sent("xys_seiyuu_get_chat5price").get("buid"));
        // The tariff of 3 set in openChat is shown as "3/分".
        assertTrue(texts(chat), texts(chat).contains("阿狸\n") && texts(chat).contains("3/分"));

        reply("xys_seiyuu_chats_log", "{\"status\":1}");
        EditText input = (EditText) chat.findViewById(R.id.chat_edittext);
        input.setText("晚上好");
        chat.findViewById(R.id.chat_send_button).performClick();
        // Sending happens asynchronously, so the test waits for the row before checking the
        // cleared input, the log request and the stored copy.
        waitUntil(() -> list(chat).getAdapter().getCount() == 1);

        assertEquals("", input.getText().toString());
        assertTrue(row(list(chat), 0), row(list(chat), 0).contains("晚上好"));
        assertEquals("301", answered("xys_seiyuu_chats_log").get("buid"));
        List<IMMessage> stored = IMMessageDao.getInstance().findByOtherUid("301");
        assertEquals(1, stored.size());
        assertEquals("晚上好", stored.get(0).getContent());
        // Direction 0 is what this store records for a message sent from this side.
        assertEquals(0, stored.get(0).getDirection());
    }

    @Test
    public void receivedMessageReachesTheOpenChatOnly() throws Exception {
        logIn("2", 0);
        ChatActivity chat = openChat(302, "小鹿");

        // Two peers send a message, but only the message from 302, the peer of the open chat, may
        // join its list.
        MsgService.deliverIncomingMessage(incoming("302", "在吗"));
        MsgService.deliverIncomingMessage(incoming("303", "别人的消息"));
        // Waiting on the unread count of 303 first means both deliveries have been processed
        // before the list and the counts are checked.
        waitUntil(() -> IMMessageDao.getInstance().countUnreadByOtherUid(303) == 1);
        waitUntil(() -> list(chat).getAdapter().getCount() == 1);

        assertTrue(row(list(chat), 0), row(list(chat), 0).contains("在吗"));
        assertEquals(1, IMMessageDao.getInstance().findByOtherUid("302").size());
        // the open chat marks its own messages read; the other sender's stays unread
        assertEquals(0, IMMessageDao.getInstance().countUnreadByOtherUid(302));
        assertTrue(IMMessageDao.getInstance().findUnreadUids().contains("303"));
    }

    /**
     * The remote extension carries the sender fields that the receiving side reads. msgType "1"
     * marks text, and selfDesturbStatu 0 an ordinary message, while the secret image test uses 1.
     */
    private static com.netease.nimlib.sdk.msg.model.IMMessage incoming(String from, String text) {
        com.netease.nimlib.sdk.msg.model.IMMessage message =
                MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text);
        Map<String, Object> ext = new HashMap<>();
        ext.put("userId", from);
        ext.put("nickName", "对方" + from);
        ext.put("msgType", "1");
        ext.put("headUrl", "");
        ext.put("selfDesturbStatu", 0);
        message.setRemoteExtension(ext);
        return message;
    }

    @Test
    public void emptyTooLongOrLowGradeMessagesAreNotSent() throws Exception {
        logIn("2", 0);
        ChatActivity chat = openChat(304, "阿狸");
        EditText input = (EditText) chat.findViewById(R.id.chat_edittext);

        // A send with empty input; the final checks confirm it produced no row, no stored message
        // and no log request.
        chat.findViewById(R.id.chat_send_button).performClick();
        StringBuilder longText = new StringBuilder();
        // 101 characters exceed the length limit: the toast appears and the text stays in the
        // input.
        for (int i = 0; i < 101; i++) {
            longText.append('a');
        }
        input.setText(longText);
        chat.findViewById(R.id.chat_send_button).performClick();
        assertEquals("消息长度超出了限制", ShadowToast.getTextOfLatestToast());
        assertEquals(101, input.getText().length());

        // a man below grade 2 gets the grade dialog instead of a sent message
        logIn("1", 1);
        input.setText("你好");
        chat.findViewById(R.id.chat_send_button).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        // The input is cleared even though the grade dialog blocks the send.
        assertEquals("", input.getText().toString());

        // Waits once with a condition that always holds, so pending work can run before the counts
        // are checked.
        waitUntil(() -> true);
        assertEquals(0, list(chat).getAdapter().getCount());
        assertEquals(0, IMMessageDao.getInstance().findByOtherUid("304").size());
        // None of the three refused attempts produced a chats_log request.
        assertFalse(server.getRequests().stream().anyMatch(r -> "xys_seiyuu_chats_log".equals(r.fields.get("action"))));
    }

    @Test
    public void emojiCodesBecomeImageSpans() throws Exception {
        logIn("2", 0);
        ChatActivity chat = openChat(305, "阿狸");

        // the grid appends the picked emoji's code with its picture to the input
        GridView grid = (GridView) chat.findViewById(R.id.chat_emoji_gridview);
        // Position 2 gives [emoji_3]; the codes count from 1 while grid positions count from 0.
        grid.performItemClick(null, 2, 2);
        EditText input = (EditText) chat.findViewById(R.id.chat_edittext);
        assertEquals("[emoji_3]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);

        // a chat text shows known codes as pictures and leaves unknown ones as text
        ChatMessageAdapter adapter = new ChatMessageAdapter(chat, new ArrayList<IMMessage>(), list(chat));
        TextView text = new TextView(chat);
        // In "hi[emoji_1]x[emoji_99][emoji_20]", [emoji_1] spans 2 to 11 and [emoji_20] spans 22
        // to 32. [emoji_99] has no picture, so it stays as text and there are two spans.
        adapter.bindTextOrBurn(new ImageView(chat), text, 0, "hi[emoji_1]x[emoji_99][emoji_20]");
        Spanned shown = (Spanned) text.getText();
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals(2, shown.getSpanStart(spans[0]));
        assertEquals(11, shown.getSpanEnd(spans[0]));
        assertEquals("[emoji_20]", shown.subSequence(shown.getSpanStart(spans[1]), shown.getSpanEnd(spans[1])).toString());
        assertEquals(0, EmojiUtil.getEmojiResId("[emoji_99]"));
    }

    /** Like waitUntil, for the chat's own timers, which run on the real clock. */
    private void waitLong(java.util.function.BooleanSupplier condition) {
        // Polls for twenty seconds of wall time. Each round runs pending work through waitUntil
        // and then sleeps 100 ms, and an interrupt fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                waitUntil(() -> true);
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static java.io.File picture(java.io.File file) throws Exception {
        // Writes a 40 by 40 PNG to the given file and returns the file, for use as an album pick
        // or an image attachment.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void photoFromTheAlbumIsConfirmedAndSent() throws Exception {
        logIn("2", 0);
        ChatActivity chat = openChat(306, "阿狸");
        reply("xys_seiyuu_chats_log", "{\"status\":1}");

        // Menu item 5 opens the album with ACTION_PICK for a result.
        chat.findViewById(R.id.chat_menu_item5).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        java.io.File photo = picture(data.newFile("photo.png"));
        android.net.Uri output = android.net.Uri.fromFile(photo);
        // Returns the written file's URI as the picked photo. The chat then shows a confirm dialog
        // before it sends the image.
        shadowOf(chat).receiveResult(album.intent, android.app.Activity.RESULT_OK, new Intent().setData(output));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();

        waitUntil(() -> list(chat).getAdapter().getCount() == 1);
        IMMessage sentImage = (IMMessage) list(chat).getAdapter().getItem(0);
        // msgType "3" marks an image message.
        assertEquals("3", sentImage.getMsgType());
        assertTrue(sentImage.getImgBigUrl(), sentImage.getImgBigUrl().startsWith("http://"));
        // The bytes served at the message's address equal the file, so the upload and the stored
        // address refer to the same picture.
        try (java.io.InputStream served = new java.net.URL(sentImage.getImgBigUrl()).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }
        // the row shows the picture that the image loader fetched from that address
        waitUntil(() -> list(chat).getChildCount() == 1 && ((ImageView) list(chat).getChildAt(0)
                .findViewById(R.id.chat_list_img_content)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable shown
                && shown.getBitmap() == app.image.ImageLoader.getInstance().getBitmapFromMemory(sentImage.getImgBigUrl()));
        // The image send is logged with the peer's uid, and the message is stored once for that
        // peer.
        assertEquals("306", answered("xys_seiyuu_chats_log").get("buid"));
        assertEquals(1, IMMessageDao.getInstance().findByOtherUid("306").size());
    }

    @Test
    public void flowersAreSentOrRefusedForLackOfUcoins() throws Exception {
        logIn("2", 0);
        ChatActivity chat = openChat(307, "阿狸");
        // Menu item 1 shows the flower grid.
        chat.findViewById(R.id.chat_menu_item1).performClick();
        GridView flowers = (GridView) chat.findViewById(R.id.chat_flower_gridview);
        assertEquals(android.view.View.VISIBLE, flowers.getVisibility());
        android.view.View first = flowers.getAdapter().getView(0, null, flowers);

        // The reply's num is the first cell's tag, so the request amount, the reply and the row
        // texts all use the same number.
        reply("xys_seiyuu_send_flower", "{\"status\":1,\"data\":{\"num\":" + first.getTag() + "}}");
        flowers.performItemClick(first, 0, 0);
        Map<String, String> sent = answered("xys_seiyuu_send_flower");
        assertEquals("307", sent.get("incomeUid"));
        assertEquals(String.valueOf(first.getTag()), sent.get("amount"));
        // One send gives two rows: the flower message and a notice naming the sender, the receiver
        // and the count.
        waitUntil(() -> list(chat).getAdapter().getCount() == 2);
        assertTrue(row(list(chat), 0), row(list(chat), 0).contains("[鲜花]x" + first.getTag()));
        assertTrue(row(list(chat), 1), row(list(chat), 1).contains("小鱼送给阿狸" + first.getTag() + "朵鲜花"));

        // A status of -4 shows a dialog and adds no row, so the count stays at 2.
        reply("xys_seiyuu_send_flower", "{\"status\":-4}");
        flowers.performItemClick(first, 0, 0);
        answered("xys_seiyuu_send_flower", 2);
        Dialog notEnough = ShadowDialog.getLatestDialog();
        assertTrue(notEnough.isShowing());
        assertEquals(2, list(chat).getAdapter().getCount());
    }

    /** The device's media store as the screenshot watcher reads it: its newest image is a screenshot. */
    public static class ScreenshotStore extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes the columns the caller asks for and holds one row of two values.
            // MatrixCursor.addRow throws when the value count differs from the column count, so
            // the query must ask for exactly two columns.
            android.database.MatrixCursor images = new android.database.MatrixCursor(columns);
            images.addRow(new Object[] {1L, "/sdcard/Pictures/Screenshots/Screenshot_1.png"});
            return images;
        }

        /**
         * Nothing writes to this store, so the remaining operations return null or 0.
         */
        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aScreenshotTellsThePeerWhoTookIt() throws Exception {
        logIn("2", 0);
        ChatActivity chat = openChat(308, "阿狸");
        // Registered under the MediaStore authority, so the resolver routes the watcher's media
        // queries to ScreenshotStore.
        org.robolectric.Robolectric.setupContentProvider(ScreenshotStore.class, android.provider.MediaStore.AUTHORITY);
        android.net.Uri images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // A change notice on the external images URI is what makes the watcher query the store and
        // find the screenshot path.
        com.eltalin.xys.controller.CustomeApplication.getContext().getContentResolver().notifyChange(images, null);
        waitUntil(() -> list(chat).getAdapter().getCount() == 1);
        assertTrue(row(list(chat), 0), row(list(chat), 0).contains("小鱼在聊天中截屏了"));
    }

    @Test
    public void paidChatEndsWithAnOfferToReenter() throws Exception {
        logIn("2", 0);
        // Code 2 with a duration of 1 opens the chat in paid mode with under a minute left, which
        // gives the special title and the short-time toast.
        reply("xys_seiyuu_get_chat5price", "{\"status\":1,\"code\":2,\"duration\":1}");
        CallingUserInfo user = new CallingUserInfo();
        user.setUid(308);
        user.setUsername("阿狸");
        android.app.Activity caller = org.robolectric.Robolectric.setupActivity(android.app.Activity.class);
        ChatActivity.startChat(caller, user);
        ChatActivity chat = launch(ChatActivity.class, started(caller));
        answered("xys_seiyuu_get_chat5price");
        TextView title = (TextView) chat.findViewById(R.id.chat_actionbar_title);
        waitUntil(() -> "聊五毛".contentEquals(title.getText()));
        waitUntil(() -> "您的聊五毛时间不足1分钟".equals(ShadowToast.getTextOfLatestToast()));

        // the time runs out: back to a normal chat, with the offer to pay again
        waitLong(() -> "阿狸".contentEquals(title.getText()) && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // Agreeing to the offer sends set_chat5price for the peer. A reply with code 1 only shows
        // the waiting toast and keeps the normal title.
        reply("xys_seiyuu_set_chat5price", "{\"status\":1,\"code\":1}");
        ShadowDialog.getLatestDialog().findViewById(R.id.tologin_agree).performClick();
        assertEquals("308", answered("xys_seiyuu_set_chat5price").get("buid"));
        assertEquals("正在等待对方确认", ShadowToast.getTextOfLatestToast());
        assertEquals("阿狸", title.getText().toString());
    }

    @Test
    public void peersAnswerToTheChatInviteReachesTheChat() throws Exception {
        logIn("2", 0);
        reply("xys_seiyuu_get_chat5price", "{\"status\":1,\"code\":0}");
        CallingUserInfo user = new CallingUserInfo();
        user.setUid(310);
        user.setUsername("阿狸");
        android.app.Activity caller = org.robolectric.Robolectric.setupActivity(android.app.Activity.class);
        ChatActivity.startChat(caller, user);
        org.robolectric.android.controller.ActivityController<ChatActivity> controller =
                org.robolectric.Robolectric.buildActivity(ChatActivity.class, started(caller)).setup();
        ChatActivity chat = controller.get();
        answered("xys_seiyuu_get_chat5price");
        TextView title = (TextView) chat.findViewById(R.id.chat_actionbar_title);
        assertEquals("阿狸", title.getText().toString());

        // A type 13 custom message with code 3 is the peer refusing; the toast shows and the title
        // stays the peer's name.
        MsgService.deliverIncomingCustomMessage("310", "{\"type\":13,\"data\":{\"code\":3}}");
        waitUntil(() -> "对方拒绝聊五毛".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("阿狸", title.getText().toString());

        // Code 2 with 600 seconds switches the chat into paid mode, as if the peer had accepted.
        MsgService.deliverIncomingCustomMessage("310", "{\"type\":13,\"data\":{\"code\":2,\"duration\":600}}");
        waitUntil(() -> "聊五毛".contentEquals(title.getText()));
        // minutes left, floored: 600 s less the moment passed shows 9
        waitUntil(() -> "9".contentEquals(((TextView) chat.findViewById(R.id.chat_menu_secret_text)).getText()));
        // Destroys the chat so that its paid-mode countdown stops with this test.
        controller.pause().stop().destroy();
    }

    @Test
    public void secretImageIsShownWithItsCountdownThenDestroyed() throws Exception {
        logIn("2", 0);
        ChatActivity chat = openChat(309, "阿狸");
        com.netease.nimlib.sdk.msg.model.IMMessage image = MessageBuilder.createImageMessage("309",
                SessionTypeEnum.P2P, picture(data.newFile("secret.png")), null);
        Map<String, Object> ext = new HashMap<>();
        ext.put("userId", "309");
        ext.put("nickName", "阿狸");
        ext.put("msgType", "3");
        ext.put("headUrl", "");
        ext.put("selfDesturbStatu", 1);
        image.setRemoteExtension(ext);
        MsgService.deliverIncomingMessage(image);
        waitUntil(() -> list(chat).getAdapter().getCount() == 1);
        assertEquals(1, IMMessageDao.getInstance().findByOtherUid("309").size());

        // the first tap starts its countdown; a tap while it runs opens the viewer
        ListView list = list(chat);
        waitUntil(() -> list.getChildCount() == 1);
        // The first tap starts the image's countdown.
        list.getChildAt(0).findViewById(R.id.chat_list_content).performClick();
        IMMessage shown = (IMMessage) list.getAdapter().getItem(0);
        // Status 2 means the countdown is running; a second tap in that state opens the viewer.
        waitUntil(() -> shown.getSelfDesturbStatu() == 2);
        list.getChildAt(0).findViewById(R.id.chat_list_content).performClick();
        Intent viewer = started(chat);
        assertEquals(com.eltalin.xys.controller.ChatSecretImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The expected address depends on whether the built message got an attachment; without one
        // the viewer receives null.
        assertEquals(image.getAttachment() == null ? null : shown.getImgBigUrl(), viewer.getStringExtra("imgUrl"));
        int seconds = viewer.getIntExtra("remainSeconds", 0);
        // The viewer gets the seconds still left, which must be between 1 and 10.
        assertTrue("" + seconds, seconds > 0 && seconds <= 10);
        com.eltalin.xys.controller.ChatSecretImageActivity secret =
                launch(com.eltalin.xys.controller.ChatSecretImageActivity.class, viewer);

        // When the viewer finishes, the message leaves the list and, as the next check shows, the
        // store too.
        waitLong(() -> secret.isFinishing() && list.getAdapter().getCount() == 0);
        assertEquals(0, IMMessageDao.getInstance().findByOtherUid("309").size());
    }

    @Test
    public void storedMessagesAreFoundCountedAndDeleted() {
        IMMessageDao dao = IMMessageDao.getInstance();
        // Starts from an empty store so every count below is exact.
        dao.deleteAll();
        dao.saveMessage(stored("m1", "401", 1000L));
        dao.saveMessage(stored("m2", "401", 3000L));
        dao.saveMessage(stored("m3", "402", 2000L));
        dao.saveMessage(stored("m4", null, 4000L)); // no peer: not kept

        assertEquals(2, dao.findByOtherUid("401").size());
        // The latest message for 401 is chosen by send time: m2 at 3000 beats m1 at 1000. A peer
        // with no rows gives null.
        assertEquals("m2", dao.findLatestByOtherUid(401).getMsgId());
        assertNull(dao.findLatestByOtherUid(499));
        // Three rows are unread: m1, m2 and m3, because m4 was never kept.
        assertEquals(3, dao.countUnread());
        assertEquals(2, dao.countUnreadByOtherUid(401));

        // Marking 401 read leaves only m3 unread, so 402 is the only uid with unread messages.
        dao.updateReadStatus("401", true);
        assertEquals(1, dao.countUnread());
        assertEquals(0, dao.countUnreadByOtherUid(401));
        assertEquals(java.util.Collections.singleton("402"), dao.findUnreadUids());
        assertEquals(1, dao.findUnread().size());

        // Deleting m1 by its id leaves m2 as the only message from 401.
        dao.deleteByMsgId("m1");
        assertEquals(1, dao.findByOtherUid("401").size());
        assertEquals("m2", dao.findByOtherUid("401").get(0).getMsgId());
    }

    private static IMMessage stored(String id, String otherUid, long time) {
        IMMessage message = new IMMessage();
        message.setMsgId(id);
        message.setOtherUid(otherUid);
        message.setMsgType("1");
        message.setContent("内容" + id);
        message.setSendTime(time);
        // isReaded 0 makes every saved row count as unread until updateReadStatus runs.
        message.setIsReaded(0);
        return message;
    }

    @Test
    public void recentContactsOpenAChatAndDeleteOne() throws Exception {
        logIn("2", 0);
        reply("xys_home_news", "{\"status\":1,\"notificationInfo\":[{\"note\":\"欢迎来到声优\"}]}");
        reply("xys_home_lastContacts", "{\"status\":1,\"data\":["
                + "{\"uid\":501,\"username\":\"阿狸\",\"news\":1,\"voip\":{\"voipaccount\":\"v501\"}},"
                + "{\"uid\":502,\"username\":\"小鹿\",\"voip\":{\"voipaccount\":\"v502\"}}]}");
        // Removes r1 and r2 left from an earlier run, so peer 501 has exactly these two messages.
        IMMessageDao.getInstance().deleteByMsgId("r1");
        IMMessageDao.getInstance().deleteByMsgId("r2");
        IMMessageDao.getInstance().saveMessage(stored("r1", "501", 1000L));
        IMMessageDao.getInstance().saveMessage(stored("r2", "501", 2000L));
        RecentContactsActivity recent = launch(RecentContactsActivity.class);
        Map<String, String> asked = answered("xys_home_lastContacts");
        answered("xys_home_news");
        assertEquals("1", asked.get("page"));
        assertEquals("10", asked.get("size"));
        // olduid lists peer uids that have stored history, which here includes 501.
        assertTrue(asked.get("olduid"), asked.get("olduid").contains("\"501\""));
        ListView contacts = (ListView) recent.findViewById(R.id.recent_list);
        waitUntil(() -> contacts.getAdapter().getCount() == 2);
        String shown = texts(recent);
        assertTrue(shown, shown.contains("阿狸") && shown.contains("小鹿") && shown.contains("系统消息：欢迎来到声优"));
        // the latest stored message and the unread count of the first; no history for the second
        String first = texts(contacts.getAdapter().getView(0, null, contacts));
        // The first row shows its latest stored content, r2 at 2000, and its unread count of 2. 小鹿
        // has no stored rows and shows the no-history text.
        assertTrue(first, first.contains("[内容r2]") && first.contains("\n2\n"));
        assertTrue(shown, shown.contains("没有聊天记录"));

        contacts.performItemClick(null, 0, 0);
        Intent chat = started(recent);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(501, ((CallingUserInfo) chat.getSerializableExtra("userInfo")).getUid());

        reply("xys_home_contactsOperation", "{\"status\":1}");
        // A long click at position 1 targets 小鹿, uid 502, and the confirm button sends its
        // removal.
        contacts.getOnItemLongClickListener().onItemLongClick(contacts, null, 1, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm_confirm_button).performClick();
        assertEquals("502", answered("xys_home_contactsOperation").get("buid"));
        assertEquals(1, contacts.getAdapter().getCount());
        assertFalse(texts(recent).contains("小鹿"));
    }

    @Test
    public void messageCentreListsNoticesPageByPage() throws Exception {
        logIn("2", 0);
        reply("xys_home_lastContacts", "{\"status\":1,\"data\":[]}");
        // Ten notices fill the first page, so scrolling to the last row asks for page 2.
        reply("xys_home_news", "{\"status\":1,\"notificationInfo\":[" + notices(10) + "]}");
        RecentContactsActivity recent = launch(RecentContactsActivity.class);
        answered("xys_home_news");
        recent.findViewById(R.id.system_message).performClick();
        Intent next = started(recent);
        assertEquals(MsgCenterActivity.class.getName(), next.getComponent().getClassName());

        MsgCenterActivity centre = launch(MsgCenterActivity.class, next);
        // The message centre's request is the second news request, after the one made by the
        // contacts screen, and it asks for page 1.
        assertEquals("1", answered("xys_home_news", 2).get("page"));
        ListView list = (ListView) centre.findViewById(R.id.msg_center_list);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertTrue(texts(centre), texts(centre).contains("通知1"));
        assertEquals(android.view.View.GONE, centre.findViewById(R.id.msg_center_tv).getVisibility());

        // Selecting the last row, index 9, reaches the end of the list and triggers the request
        // for page 2.
        list.setSelection(9);
        waitUntil(() -> "2".equals(lastPage()));
        // The same ten-notice reply answers the third request, and appending it brings the list to
        // 20.
        answered("xys_home_news", 3);
        assertEquals(20, list.getAdapter().getCount());
    }

    private String lastPage() {
        // Keeps the page of the most recent news request the server recorded; the result stays
        // null when there is none.
        String page = null;
        for (com.eltalin.xys.stub.StubServer.Recorded r : server.getRequests()) {
            if ("xys_home_news".equals(r.fields.get("action"))) {
                page = r.fields.get("page");
            }
        }
        return page;
    }

    private static String notices(int n) {
        // Builds n notice objects separated by commas, with notes 通知1 to 通知n, ready to drop into a
        // JSON array.
        StringBuilder out = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            out.append(i > 1 ? "," : "").append("{\"note\":\"通知").append(i).append("\",\"type\":\"系统\",\"dateline\":\"1700000000\"}");
        }
        return out.toString();
    }
}
