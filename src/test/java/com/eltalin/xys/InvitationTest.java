/*
 * Tests the my-invitation screen opened from the Mine tab. It loads the invitation code and the
 * people invited, copies the code on a long press and shares it through a chooser. A second test
 * checks that a refused code request shows the server's text. Dialogs and open screens are shared,
 * so the hooks hand them to MineTest's helpers.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.MyInvitationActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J13: my invitation code (copy, share) and the people I invited. */
public class InvitationTest extends AppTest {

    @org.junit.Before
    public void forgetOldDialogs() throws Exception {
        MineTest.forgetDialogs();
    }

    @org.junit.After
    public void closeScreensAndDialogs() {
        MineTest.closeAll();
    }


    @Test
    public void myInvitationShowsCodeAndInvitedPeople() throws Exception {
        MainActivity main = MineTest.mineTab(this, 0);
        // Replies are registered before the tap because the screen sends both requests when it
        // opens.
        reply("xys_seiyuu_invitation_code", "{\"status\":1,\"content\":\"获取成功\",\"code\":\"XY2024\",\"codePath\":\"qr.png\"}");
        reply("xys_home_invitation_list", "{\"status\":1,\"message\":[{\"uid\":5,\"username\":\"小白\",\"stars\":2,\"xproxyInfo\":[]},"
                + "{\"uid\":6,\"username\":\"小黑\",\"stars\":4,\"xproxyInfo\":[]}]}");
        MyInvitationActivity invitation = MineTest.open(MyInvitationActivity.class, MineTest.tap(main, R.id.mine_menu_myinvitat));
        assertEquals("1", answered("xys_seiyuu_invitation_code").get("type"));
        Map<String, String> people = answered("xys_home_invitation_list");
        // The people list is asked for in a single page: size 10000, page 0.
        assertEquals("10000", people.get("size"));
        assertEquals("0", people.get("page"));
        assertTrue(texts(invitation), texts(invitation).contains("XY2024"));
        com.eltalin.xys.controller.circle.InvitationPeopleFragment peoplePage = null;
        // Scans the support fragments for the people page, keeping the last match.
        for (android.support.v4.app.Fragment page : invitation.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.eltalin.xys.controller.circle.InvitationPeopleFragment) {
                peoplePage = (com.eltalin.xys.controller.circle.InvitationPeopleFragment) page;
            }
        }
        // Two groups, one per invited person in the reply.
        assertEquals(2, peoplePage.adapter.getGroupCount());
        // Switches to the people page so that its rows are rendered.
        invitation.findViewById(R.id.myinvitation_person).performClick();
        waitUntil(() -> texts(invitation).contains("小黑"));
        // Each row reads name, coins and level. For 小白 that is 0U币 with no coin field in the
        // reply, and LV2 from stars 2.
        assertTrue(texts(invitation), texts(invitation).contains("小白\n0U币\nLV2"));

        // A long press must copy the code and show the copied toast.
        invitation.findViewById(R.id.invation_code).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) invitation.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XY2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("已复制，可以粘贴到输入框"));

        // Sharing wraps an ACTION_SEND intent in a chooser.
        Intent share = MineTest.tap(invitation, R.id.invitation_share_button);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }

    @Test
    public void refusedCodeRequestShowsTheServerText() throws Exception {
        MineTest.logIn();
        reply("xys_seiyuu_invitation_code", "{\"status\":0,\"content\":\"您还没有邀请码\"}");
        // Opens the screen directly with an empty intent after logIn.
        MyInvitationActivity invitation = MineTest.open(MyInvitationActivity.class, new Intent());
        answered("xys_seiyuu_invitation_code");
        assertTrue(ShadowToast.showedToast("您还没有邀请码"));
        // The code from the other test must not appear.
        assertTrue(texts(invitation), !texts(invitation).contains("XY2024"));
    }
}
