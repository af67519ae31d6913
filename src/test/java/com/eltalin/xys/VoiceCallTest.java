/*
 * Exercises voice calls: a normal call from a row of the voicer list, the VoipActivity call
 * screen, incoming calls, special-line and quick-call orders, and the refusals for a busy peer,
 * short coins or no login. Call events are pushed in through static methods on AVChatManager and
 * MsgService. The call engine's effects are read back from ShadowLog under the RtcEngine_Java tag.
 * CallManager and the EventBus outlive each test, so the before hook resets the call state and
 * unregisters old subscribers. The after hook hangs up and closes every screen opened through
 * open.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.VoipActivity;
import com.eltalin.xys.controller.WaitHQTalkActivity;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.stub.StubServer;
import com.eltalin.xys.entry.CallingUserInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J05: calls from the voicer tab, the call screen, an incoming call and the call engine. */
public class VoiceCallTest extends AppTest {

    /**
     * Controllers of every screen this test opened, kept so the after hook can pause, stop and
     * destroy them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** CallManager and the call stand-in are singletons: no call, and no recent hang-up, is left over. */
    @Before
    public void noCallGoingOn() throws Exception {
        CallManager calls = CallManager.getInstance();
        calls.setCallConnected(false);
        calls.setIncoming(false);
        calls.setCallingUserInfo(null);
        // lastActionTime is private, so it is zeroed through reflection after setAccessible.
        Field last = CallManager.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        last.setLong(calls, 0L);
        // Log entries are cleared, so engineLogged and logged see only this test's lines.
        ShadowLog.clear();
        // Screens of earlier tests that were never destroyed still listen on the shared EventBus.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The subscriber keys are copied into a new list first, because unregister removes entries
        // from the same map while the loop walks it.
        for (Object stale : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(stale);
        }
    }

    @After
    public void closeCallScreens() {
        // A hang-up is delivered and the main looper drained before the screens close, so a call
        // left open by a failed test ends first.
        AVChatManager.deliverHangUp();
        shadowOf(Looper.getMainLooper()).idle();
        VoicerTest.closeAll(screens);
    }

    /**
     * Opens a screen through VoicerTest.open and records its controller in this test's list for
     * the after hook.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return VoicerTest.open(screens, screen, intent);
    }

    /**
     * Tells whether the call engine logged this exact line.
     */
    private static boolean engineLogged(String line) {
        return logged("RtcEngine_Java", line);
    }

    private static boolean logged(String tag, String line) {
        // Matches the whole message with equals, not a prefix.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(line)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs in, sets the online status and the two-voicer LIST, opens the voicer tab and waits for
     * the list answer. Rows 0 and 1 are then 小雨 (uid 21) and 阿木 (uid 22).
     */
    private MainActivity voicerTabWithList() throws Exception {
        VoicerTest.logIn();
        reply("xys_seiyuu_get_online", "{\"status\":1,\"type\":1}");
        reply("xys_seiyuu_list", VoicerTest.LIST);
        MainActivity main = VoicerTest.voicerTab(screens);
        answered("xys_seiyuu_list");
        return main;
    }

    /** The Intent the call confirm's normal line starts: VoipActivity placing an outgoing call. */
    private static Intent outgoingCall(int uid, String name) {
        // The voip account is the uid as text, so uid 23 gives account "23".
        CallingUserInfo peer = new CallingUserInfo();
        peer.setUid(uid);
        peer.setUsername(name);
        peer.setVoipaccount(String.valueOf(uid));
        Intent intent = new Intent();
        // callType 1 marks the outgoing normal call. In the tests below the incoming call is
        // reopened with 2 and the quick order starts with 4.
        intent.putExtra("callType", 1);
        intent.putExtra("userInfo", peer);
        return intent;
    }

    @Test
    public void normalCallFromVoicerTabConnectsAndHangsUp() throws Exception {
        // The normal_call answer's data, 88, becomes the order id that the status poll and the
        // hang-up later send as orderid.
        reply("xys_seiyuu_normal_call", "{\"status\":1,\"data\":88}");
        reply("xys_randomTips", "{\"status\":1,\"content\":\"正在接通\"}");
        reply("xys_seiyuu_calling", "{\"status\":1,\"duration\":5}");
        reply("xys_seiyuu_handleCall", "{\"status\":1}");
        reply("xys_seiyuu_send_flower", "{\"status\":1,\"data\":{\"num\":3}}");
        MainActivity main = voicerTabWithList();
        ListView rows = (ListView) main.findViewById(R.id.voicer_list);
        // Row 0 is 小雨 with a tariff of 3, and the confirm dialog shows that price next to a second
        // price of 12 per minute.
        rows.getChildAt(0).findViewById(R.id.seiyu_call_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        String prices = texts(confirm.getWindow().getDecorView());
        assertTrue(prices, prices.contains("（3U币/分钟）") && prices.contains("（12U币/分钟）"));
        // The normal line button only starts VoipActivity. The normal_call request goes out once
        // the call screen opens.
        confirm.findViewById(R.id.call_confirm_nomal).performClick();
        Intent intent = started(main);
        assertEquals(VoipActivity.class.getName(), intent.getComponent().getClassName());

        VoipActivity voip = open(VoipActivity.class, intent);
        // buid is the callee's uid, 21, from the list row.
        assertEquals("21", answered("xys_seiyuu_normal_call").get("buid"));
        answered("xys_randomTips");
        String ringing = texts(voip);
        assertTrue(ringing, ringing.contains("小雨") && ringing.contains("正在接通"));
        // Until the callee agrees the call is not connected, even though the screen already shows
        // the ringing tip.
        assertFalse(CallManager.getInstance().isCallConnected());

        // The agree ack marks the call connected and starts the status poll, which carries orderid
        // 88 and the call id held by CallManager.
        AVChatManager.deliverCalleeAck(AVChatEventType.CALLEE_ACK_AGREE);
        Map<String, String> poll = answered("xys_seiyuu_calling");
        assertEquals("88", poll.get("orderid"));
        assertEquals(String.valueOf(CallManager.getInstance().getChatId()), poll.get("callid"));
        assertTrue(CallManager.getInstance().isCallConnected());
        assertTrue(logged("WYC", "设备初始化成功，开始通话"));
        assertEquals(View.VISIBLE, voip.findViewById(R.id.voip_call_out_area_mute).getVisibility());

        // Mute and hands-free are toggles whose state is read back from AVChatManager.
        voip.findViewById(R.id.voip_bottom_menu_mute).performClick();
        voip.findViewById(R.id.voip_bottom_menu_handfree).performClick();
        assertTrue(AVChatManager.getInstance().isMute());
        assertTrue(AVChatManager.getInstance().speakerEnabled());

        // The confirm text puts three flowers at 30 U coins, ten a flower. The request sends
        // amount 3, with the callee, 21, as incomeUid.
        voip.findViewById(R.id.voip_send_flower).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.three_flower).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        String cost = texts(sure.getWindow().getDecorView());
        assertTrue(cost, cost.contains("您需要消耗30U币赠送对方3鲜花"));
        sure.findViewById(R.id.dialog_confirm_confirm_button).performClick();
        Map<String, String> flower = answered("xys_seiyuu_send_flower");
        assertEquals("21", flower.get("incomeUid"));
        assertEquals("3", flower.get("amount"));

        // Hanging up reports order 88 through handleCall, finishes the screen and clears the
        // connected flag.
        voip.findViewById(R.id.voip_bottom_menu_hangup).performClick();
        assertEquals("88", answered("xys_seiyuu_handleCall").get("orderid"));
        assertTrue(voip.isFinishing());
        assertFalse(CallManager.getInstance().isCallConnected());
    }

    @Test
    public void refusedStatusPollEndsTheCall() throws Exception {
        VoicerTest.logIn();
        reply("xys_seiyuu_normal_call", "{\"status\":1,\"data\":90}");
        // A poll answer with status -1 ends the call. The screen reports order 90 through
        // handleCall, shows the server's content as a toast and finishes, and the engine leaves
        // its channel.
        reply("xys_seiyuu_calling", "{\"status\":-1,\"content\":\"余额不足，通话结束\"}");
        reply("xys_seiyuu_handleCall", "{\"status\":1}");
        open(MainActivity.class, new Intent());
        // Opening VoipActivity with the outgoing Intent sends normal_call at once, without the tab
        // and its confirm dialog.
        VoipActivity voip = open(VoipActivity.class, outgoingCall(23, "小北"));
        answered("xys_seiyuu_normal_call");
        AVChatManager.deliverCalleeAck(AVChatEventType.CALLEE_ACK_AGREE);
        assertEquals("90", answered("xys_seiyuu_calling").get("orderid"));
        assertEquals("90", answered("xys_seiyuu_handleCall").get("orderid"));
        assertEquals("余额不足，通话结束", ShadowToast.getTextOfLatestToast());
        assertTrue(voip.isFinishing());
        assertFalse(CallManager.getInstance().isCallConnected());
        assertTrue(engineLogged("leaveChannel->OK"));
    }

    @Test
    public void incomingCallRingsThenTheEngineJoinsOnAnswerAndLeavesOnHangUp() throws Exception {
        VoicerTest.logIn();
        // The user-data lookup answers with the caller's profile for voip account 31.
        reply("xys_voiptouserdate", "{\"status\":1,\"userInfo\":{\"uid\":31,\"username\":\"阿青\",\"age\":22,"
                + "\"gender\":\"2\",\"voipaccount\":\"31\"}}");
        MainActivity main = open(MainActivity.class, new Intent());
        // An incoming audio call from account 31 makes the main screen look the caller up by that
        // account, then start VoipActivity to ring.
        AVChatManager.deliverIncomingCall("31", AVChatType.AUDIO);
        assertEquals("31", answered("xys_voiptouserdate").get("voipaccount"));
        Intent ring = started(main);
        assertEquals(VoipActivity.class.getName(), ring.getComponent().getClassName());
        VoipActivity voip = open(VoipActivity.class, ring);
        String shown = texts(voip);
        assertTrue(shown, shown.contains("阿青") && shown.contains("Answer") && shown.contains("Decline"));
        // While the call is ringing the engine has not joined. It joins after Answer is clicked
        // and the looper is idled.
        assertFalse(engineLogged("joinChannel->OK"));

        voip.findViewById(R.id.voip_bottom_menu_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engineLogged("joinChannel->OK"));
        assertTrue(CallManager.getInstance().isCallConnected());
        // The call-in button area is hidden once the call is connected.
        assertEquals(View.GONE, voip.findViewById(R.id.voip_bottom_menu_area_call_in).getVisibility());

        // Leaving the call screen keeps the call; the timer then tells of it in a notification.
        voip.findViewById(R.id.voip_back).performClick();
        NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> !shadowOf(notices).getAllNotifications().isEmpty());
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        // The text starts with the elapsed time 00:00:0, so the notification was posted within the
        // first ten seconds of the call.
        assertTrue(String.valueOf(shadowOf(notice).getContentText()),
                String.valueOf(shadowOf(notice).getContentText()).startsWith("您正在通话中:00:00:0"));
        // The notification's PendingIntent reopens VoipActivity with callType 2, which shows Hang
        // up and no Answer for the call in progress.
        Intent back = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(2, back.getIntExtra("callType", -1));
        VoipActivity again = open(VoipActivity.class, back);
        String talking = texts(again);
        assertTrue(talking, talking.contains("阿青") && talking.contains("Hang up") && !talking.contains("Answer"));

        // The peer's hang-up makes the engine leave its channel and clears the connected flag.
        AVChatManager.deliverHangUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engineLogged("leaveChannel->OK"));
        assertFalse(CallManager.getInstance().isCallConnected());
    }

    @Test
    public void callStaysStoppedWhenThePeerIsBusyOrCoinsRunShort() throws Exception {
        VoicerTest.logIn();
        reply("xys_seiyuu_normal_call", "{\"status\":1,\"data\":91}");
        open(MainActivity.class, new Intent());
        VoipActivity busy = open(VoipActivity.class, outgoingCall(24, "小东"));
        answered("xys_seiyuu_normal_call");
        // A busy ack finishes the screen without connecting the call, and no joinChannel line is
        // logged.
        AVChatManager.deliverCalleeAck(AVChatEventType.CALLEE_ACK_BUSY);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(busy.isFinishing());
        assertFalse(CallManager.getInstance().isCallConnected());
        assertFalse(engineLogged("joinChannel"));

        // status -4 is the short-coins answer: the screen finishes at once and a dialog offering a
        // top-up (马上去充) appears.
        reply("xys_seiyuu_normal_call", "{\"status\":-4,\"content\":\"U币不足\"}");
        VoipActivity poor = open(VoipActivity.class, outgoingCall(25, "小西"));
        answered("xys_seiyuu_normal_call");
        assertTrue(poor.isFinishing());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("马上去充"));
        // An agree ack that arrives after this refusal must neither connect the call nor join the
        // engine.
        AVChatManager.deliverCalleeAck(AVChatEventType.CALLEE_ACK_AGREE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CallManager.getInstance().isCallConnected());
        assertFalse(engineLogged("joinChannel"));
    }

    @Test
    public void callNeedsALoggedInUser() throws Exception {
        MainActivity main = voicerTabWithList();
        // Logging out of the NIM auth service makes the call button show the offline toast and
        // start nothing.
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class).logout();
        ListView rows = (ListView) main.findViewById(R.id.voicer_list);
        rows.getChildAt(0).findViewById(R.id.seiyu_call_layout).performClick();
        assertEquals("您当前处于离线状态", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));

        // With user id -1 as well, the same click shows a dialog containing 马上就去 instead of the
        // toast, and still starts nothing.
        UserConfig.getInstance().setUserId(-1);
        rows.getChildAt(0).findViewById(R.id.seiyu_call_layout).performClick();
        String prompt = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(prompt, prompt.contains("马上就去"));
        assertNull(started(main));
    }

    @Test
    public void specialLineCallOpensTheWaitScreen() throws Exception {
        reply("xys_seiyuu_netease_call", "{\"status\":1}");
        MainActivity main = voicerTabWithList();
        ListView rows = (ListView) main.findViewById(R.id.voicer_list);
        // Row 1 is 阿木, so the special-line request carries buid 22 and the screen moves on to
        // WaitHQTalkActivity.
        rows.getChildAt(1).findViewById(R.id.seiyu_call_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_confirm_special).performClick();
        assertEquals("22", answered("xys_seiyuu_netease_call").get("buid"));
        Intent wait = started(main);
        assertEquals(WaitHQTalkActivity.class.getName(), wait.getComponent().getClassName());
        WaitHQTalkActivity waiting = open(WaitHQTalkActivity.class, wait);
        assertTrue(texts(waiting).contains("Finding a voicer for you"));
    }

    @Test
    public void quickCallOrderRingsAtItsPriceAndDialsStraightAway() throws Exception {
        reply("xys_voiptouserdate", "{\"status\":1,\"userInfo\":{\"uid\":31,\"username\":\"阿青\",\"age\":22,"
                + "\"voipaccount\":\"31\",\"voiceTariff\":3}}");
        MainActivity main = voicerTabWithList();
        // A type 6 custom message from account 31 is a quick-call order with order_id 5 at price
        // 50. The confirm dialog shows 50 per minute rather than the user's tariff of 3.
        MsgService.deliverIncomingCustomMessage("31", "{\"type\":6,\"data\":{\"voip\":\"31\",\"order_id\":5,\"price\":50}}");
        assertEquals("31", answered("xys_voiptouserdate").get("voipaccount"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        String prices = texts(confirm.getWindow().getDecorView());
        assertTrue(prices, prices.contains("（50U币/分钟）"));
        confirm.findViewById(R.id.call_confirm_nomal).performClick();
        Intent intent = started(main);
        // The quick order's call starts with callType 4.
        assertEquals(4, intent.getIntExtra("callType", -1));

        open(VoipActivity.class, intent);
        AVChatManager.deliverCalleeAck(AVChatEventType.CALLEE_ACK_AGREE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CallManager.getInstance().isCallConnected());
        assertTrue(engineLogged("joinChannel->OK"));
        // Dialing with callType 4 goes straight to the call, so no request in the whole test may
        // have action xys_seiyuu_normal_call. The request's fields are printed if one does.
        for (StubServer.Recorded request : server.getRequests()) {
            assertFalse(request.fields.toString(), "xys_seiyuu_normal_call".equals(request.fields.get("action")));
        }
    }
}
