/*
 * Robolectric tests that drive the wallet and withdrawal screens against the local stub server.
 * Each test logs a user into the UserConfig singleton and queues a JSON reply for a form action
 * before the screen that posts it is launched or clicked. It then follows the intents each screen
 * starts and checks the fields the app sent, the texts shown, the toasts and the visibility of
 * views. A reply stays in place for its action until another replaces it, so one reply can answer
 * several launches in a row.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eltalin.xys.controller.DepositActivity;
import com.eltalin.xys.controller.DepositUmoneyActivity;
import com.eltalin.xys.controller.GiftAlipayActivity;
import com.eltalin.xys.controller.IncomeActivity;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.PaySuccessActivity;
import com.eltalin.xys.controller.PersonalGiftActivity;
import com.eltalin.xys.controller.PersonalUmoneyActivity;
import com.eltalin.xys.controller.RechargeActivity;
import com.eltalin.xys.controller.RechargeUmoney;
import com.eltalin.xys.controller.RewardActivity;
import com.eltalin.xys.controller.UmoneyAlipayActivity;
import com.eltalin.xys.controller.UmoneyLeftActivity;
import com.eltalin.xys.controller.UmoneyWeixinActivity;
import com.eltalin.xys.notify.UserConfig;
import com.unionpay.uppay.PayActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17 wallet (U-coins, recharge, records) and J18 withdrawals (gifts, Alipay, WeChat). */
public class WalletTest extends AppTest {

    /**
     * Puts a fixed user (id 7, no head image) into the shared UserConfig singleton. The gender
     * string decides which wallet entries appear: the screen for "1" hides the income entry and
     * the bottom bar, and "2" shows the full wallet.
     */
    private static void logIn(String gender) {
        UserConfig user = UserConfig.getInstance();
        user.setUserId(7);
        user.setGender(gender);
        user.setTag("萌新");
        user.setNickName("小鱼");
        user.setHeadUrl(null);
    }

    /** Opens the Mine tab and taps one of its menu entries; returns the screen it starts. */
    private Intent fromMineTab(int menu) {
        // The main screen opens on its own tab, so the Mine tab is clicked before the menu entry.
        // Plain performClick is used here, which skips the visibility and enabled checks that
        // click() makes.
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tab_menu_item4).performClick();
        main.findViewById(menu).performClick();
        Intent next;
        // Intents are taken one at a time until one names a screen other than MainActivity.
        // Intents with no component, and any restart of the main screen, are passed over; if none
        // are left the helper fails with an AssertionError.
        while ((next = started(main)) != null) {
            if (next.getComponent() != null && !next.getComponent().getClassName().endsWith("MainActivity")) {
                return next;
            }
        }
        throw new AssertionError("the Mine tab started no screen");
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void click(View view) {
        // Robolectric's checkedPerformClick throws if the view is not shown or not enabled, so
        // every click() also asserts that the view can be tapped.
        shadowOf(view).checkedPerformClick();
    }

    @Test
    public void walletShowsBalanceAndRechargeRecords() throws Exception {
        logIn("2");
        // The wallet posts xys_seiyuu_my_u as soon as it launches, so the reply must be queued
        // before the Mine tab is clicked. An assetsU of 350 is what should appear as "350 U币".
        reply("xys_seiyuu_my_u", "{\"status\":1,\"message\":{\"assetsU\":350,\"money\":120}}");
        Intent next = fromMineTab(R.id.mine_menu_my_ucoin);
        assertEquals(PersonalUmoneyActivity.class.getName(), className(next));
        PersonalUmoneyActivity wallet = launch(PersonalUmoneyActivity.class, next);
        // Type "1" is the request the wallet sends for its balance.
        assertEquals("1", answered("xys_seiyuu_my_u").get("type"));
        assertTrue(texts(wallet), texts(wallet).contains("350 U币"));

        click(wallet.findViewById(R.id.layout_umoney_left));
        Intent left = started(wallet);
        assertEquals(UmoneyLeftActivity.class.getName(), className(left));
        UmoneyLeftActivity balance = launch(UmoneyLeftActivity.class, left);
        assertTrue(texts(balance), texts(balance).contains("350 U币"));

        click(balance.findViewById(R.id.layout_recharge));
        Intent records = started(balance);
        assertEquals(RechargeActivity.class.getName(), className(records));
        // The record screen also posts xys_seiyuu_my_u, so this list reply replaces the balance
        // reply before that screen is launched.
        reply("xys_seiyuu_my_u", "{\"status\":1,\"message\":[{\"dateline\":\"2016-05-01\",\"money\":50},"
                + "{\"dateline\":\"2016-05-02\",\"money\":30}]}");
        RechargeActivity recharge = launch(RechargeActivity.class, records);
        // The 2 matches this being the second xys_seiyuu_my_u request of the test; the record list
        // asks for page 1 with 10 rows and type "4".
        Map<String, String> asked = answered("xys_seiyuu_my_u", 2);
        assertEquals("4", asked.get("type"));
        assertEquals("1", asked.get("page"));
        assertEquals("10", asked.get("size"));
        ListView list = (ListView) recharge.findViewById(R.id.listview);
        // The list fills after the reply arrives, not during launch, so the test waits until both
        // records are in the adapter before reading the texts.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(recharge), texts(recharge).contains("充值记录") && texts(recharge).contains("50U币"));
    }

    @Test
    public void incomeRewardAndWithdrawalRecordsAskForTheirTypes() throws Exception {
        logIn("2");
        reply("xys_seiyuu_my_u", "{\"status\":1,\"message\":{\"assetsU\":350,\"money\":120}}");
        PersonalUmoneyActivity wallet = launch(PersonalUmoneyActivity.class);
        answered("xys_seiyuu_my_u");
        // Each row holds the entry's view id, the screen it should start, the request type that
        // screen sends, one record as JSON and the text that record should show. The income record
        // carries "number" where the other two carry "money".
        Object[][] entries = {
            {R.id.layout_income, IncomeActivity.class, "2", "{\"dateline\":\"2016-05-01\",\"number\":70}", "70U币"},
            {R.id.layout_reward, RewardActivity.class, "3", "{\"dateline\":\"2016-05-01\",\"money\":80}", "80U币"},
            {R.id.layout_deposit, DepositActivity.class, "5", "{\"dateline\":\"2016-05-01\",\"money\":90}", "90U币"},
        };
        for (Object[] entry : entries) {
            click(wallet.findViewById((Integer) entry[0]));
            Intent next = started(wallet);
            assertEquals(((Class<?>) entry[1]).getName(), className(next));
            reply("xys_seiyuu_my_u", "{\"status\":1,\"message\":[" + entry[3] + "]}");
            // launch takes a Class of Activity, so the Class<?> from the table is cast without a
            // check.
            @SuppressWarnings("unchecked")
            Activity records = launch((Class<Activity>) entry[1], next);
            waitUntil(() -> ((ListView) records.findViewById(R.id.listview)).getAdapter().getCount() == 1);
            // The type is read only after the list has filled, so it comes from the request that
            // screen made.
            assertEquals(entry[2], sent("xys_seiyuu_my_u").get("type"));
            assertTrue(texts(records), texts(records).contains((String) entry[4]));
        }
    }

    @Test
    public void aUserWithNoRecordsSeesEmptyLists() throws Exception {
        logIn("2");
        // A reply with status 1 and no message field stands for a user with no records; all four
        // record screens must then show zero rows.
        reply("xys_seiyuu_my_u", "{\"status\":1}");
        for (Class<? extends Activity> screen : Arrays.asList(RechargeActivity.class, IncomeActivity.class,
                RewardActivity.class, DepositActivity.class)) {
            // A one-element array lets the lambda hand the launched screen back out, since a
            // lambda cannot assign a local variable.
            Activity[] records = new Activity[1];
            after("xys_seiyuu_my_u", () -> records[0] = launch(screen));
            assertEquals(0, ((ListView) records[0].findViewById(R.id.listview)).getAdapter().getCount());
        }
    }

    @Test
    public void walletEntriesAndWithdrawalFollowTheRules() throws Exception {
        // a man sees only the balance and recharge entries
        logIn("1");
        // A money of 99 is under the withdrawal limit of 100 that the second half of this test
        // checks.
        reply("xys_seiyuu_my_u", "{\"status\":1,\"message\":{\"assetsU\":20,\"money\":99}}");
        PersonalUmoneyActivity man = launch(PersonalUmoneyActivity.class);
        answered("xys_seiyuu_my_u");
        assertEquals(View.GONE, man.findViewById(R.id.layout_income).getVisibility());
        assertEquals(View.GONE, man.findViewById(R.id.personal_bottom_layout).getVisibility());
        assertEquals(View.VISIBLE, man.findViewById(R.id.personal_recharge_only).getVisibility());

        // under 100 can't be withdrawn; 100 or more opens the withdrawal with the amount
        logIn("2");
        // No new reply is queued here, so this launch gets the same reply with money 99, and it is
        // the test's second xys_seiyuu_my_u request.
        PersonalUmoneyActivity wallet = launch(PersonalUmoneyActivity.class);
        answered("xys_seiyuu_my_u", 2);
        click(wallet.findViewById(R.id.personal_deposit));
        // With 99 available the wallet only toasts, and the null check below shows no withdrawal
        // screen was started.
        assertEquals("可提现的小于100元", ShadowToast.getTextOfLatestToast());
        assertNull(started(wallet));

        // With money 150, at least 100, the withdrawal screen opens with type "umoney" and the
        // amount as a float extra of 150.
        reply("xys_seiyuu_my_u", "{\"status\":1,\"message\":{\"assetsU\":20,\"money\":150}}");
        PersonalUmoneyActivity richer = launch(PersonalUmoneyActivity.class);
        answered("xys_seiyuu_my_u", 3);
        click(richer.findViewById(R.id.personal_deposit));
        Intent deposit = started(richer);
        assertEquals(DepositUmoneyActivity.class.getName(), className(deposit));
        assertEquals("umoney", deposit.getStringExtra("type"));
        assertEquals(150f, deposit.getFloatExtra("money", 0), 0.001);
    }

    @Test
    public void unpaidRechargeDoesNotCountAsPaid() throws Exception {
        logIn("2");
        // The assetsU of 20 matches the 20.0 the recharge order sends.
        reply("xys_seiyuu_my_u", "{\"status\":1,\"message\":{\"assetsU\":20,\"money\":0}}");
        PersonalUmoneyActivity wallet = launch(PersonalUmoneyActivity.class);
        answered("xys_seiyuu_my_u");
        click(wallet.findViewById(R.id.personal_recharge));
        Intent next = started(wallet);
        assertEquals(RechargeUmoney.class.getName(), className(next));
        RechargeUmoney recharge = launch(RechargeUmoney.class, next);

        // This reply must be in place before the pay-way dialog is used, because choosing UnionPay
        // posts the order at once.
        reply("xys_seiyuu_my_recharge", "{\"status\":1,\"orderId\":88,\"payId\":5,\"tn\":\"TN88\"}");
        click(recharge.findViewById(R.id.recharge_records_layout3));
        // The dialog's button is reached through ShadowDialog and clicked without click()'s
        // checks; paytype "5" is what the UnionPay choice sends.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_pay_way_unionpay).performClick();
        Map<String, String> order = answered("xys_seiyuu_my_recharge");
        assertEquals("5", order.get("paytype"));
        assertEquals(20.0, Double.parseDouble(order.get("money")), 0.001);

        // UnionPay's screen answers cancel: back on the recharge screen, nothing counts as paid
        Intent pay = started(recharge);
        assertEquals(PayActivity.class.getName(), className(pay));
        // The UnionPay screen is built directly from the started intent; it finishes at once with
        // a cancel result, and that result is handed back to the recharge screen.
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertTrue(payScreen.isFinishing());
        assertEquals("cancel", shadowOf(payScreen).getResultIntent().getStringExtra("pay_result"));
        shadowOf(recharge).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        waitUntil(() -> true);
        // After a cancel, no further screen (such as a success screen) is started and the recharge
        // screen stays open.
        assertNull(started(recharge));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void giftsWithdrawToABoundAlipayAccount() throws Exception {
        logIn("2");
        // The 300 flowers and the withdraw value of 4 together must show as "120.0元" on both the
        // gift screen and the withdrawal chooser.
        reply("xys_seiyuu_my_gift", "{\"status\":1,\"message\":[{\"assetsFlowers\":300,\"withdraw\":4}]}");
        Intent next = fromMineTab(R.id.mine_menu_my_gift);
        assertEquals(PersonalGiftActivity.class.getName(), className(next));
        PersonalGiftActivity gifts = launch(PersonalGiftActivity.class, next);
        answered("xys_seiyuu_my_gift");
        assertTrue(texts(gifts), texts(gifts).contains("鲜花x300") && texts(gifts).contains("120.0元"));

        click(gifts.findViewById(R.id.gift_deposit));
        Intent choose = started(gifts);
        DepositUmoneyActivity deposit = launch(DepositUmoneyActivity.class, choose);
        assertTrue(texts(deposit), texts(deposit).contains("礼物提现") && texts(deposit).contains("120.0元"));

        // Of the two bound accounts, only the one with paytype 1 should be shown on the Alipay
        // screen, and its id 9 is sent later as bindingId.
        reply("xys_seiyuu_binding", "{\"status\":1,\"data\":[{\"id\":3,\"paytype\":2,\"account\":\"wx\"},"
                + "{\"id\":9,\"paytype\":1,\"account\":\"fish@example.com\"}]}");
        click(deposit.findViewById(R.id.layout_umoney_alipay));
        Intent alipay = started(deposit);
        assertEquals(GiftAlipayActivity.class.getName(), className(alipay));
        GiftAlipayActivity withdraw = launch(GiftAlipayActivity.class, alipay);
        // Type "1" lists the bound accounts.
        assertEquals("1", answered("xys_seiyuu_binding").get("type"));
        assertTrue(texts(withdraw), texts(withdraw).contains("fish@example.com") && texts(withdraw).contains("120.0元"));

        reply("xys_seiyuu_withdraw", "{\"status\":1}");
        // The agreement box must be ticked before the quick withdrawal sends the full 120.0.
        click(withdraw.findViewById(R.id.umoney_alipy_agree));
        click(withdraw.findViewById(R.id.deposit_quick));
        Map<String, String> sent = answered("xys_seiyuu_withdraw");
        assertEquals("9", sent.get("bindingId"));
        assertEquals(120.0, Double.parseDouble(sent.get("money")), 0.001);
        assertEquals("提现申请已提交，请耐心等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalRefusesEmptyAccountAndWrongAmounts() throws Exception {
        logIn("2");
        // gifts worth under 100 can't be withdrawn
        reply("xys_seiyuu_my_gift", "{\"status\":1,\"message\":[{\"assetsFlowers\":150,\"withdraw\":5}]}");
        PersonalGiftActivity gifts = launch(PersonalGiftActivity.class);
        answered("xys_seiyuu_my_gift");
        click(gifts.findViewById(R.id.gift_deposit));
        assertEquals("小于100元不能提现", ShadowToast.getTextOfLatestToast());
        assertNull(started(gifts));

        // no bound account: an empty account can't be confirmed; a typed one is bound as Alipay
        reply("xys_seiyuu_binding", "{\"status\":1,\"data\":[]}");
        Intent intent = new Intent();
        // The money extra is the amount that can be withdrawn, 250, which the later 300 exceeds.
        intent.putExtra("money", 250f);
        UmoneyAlipayActivity alipay = launch(UmoneyAlipayActivity.class, intent);
        answered("xys_seiyuu_binding");
        View confirm = alipay.findViewById(R.id.umoney_alipay_input_confirm);
        // Confirm stays disabled while the account field is empty and turns on once text is typed.
        assertFalse(confirm.isEnabled());
        ((EditText) alipay.findViewById(R.id.umoney_input_alipay_username)).setText("fish@example.com");
        assertTrue(confirm.isEnabled());
        // The reply after binding returns the new account with id 12; it must be queued before
        // confirm posts the bind request.
        reply("xys_seiyuu_binding", "{\"status\":1,\"data\":[{\"id\":12,\"paytype\":1,\"account\":\"fish@example.com\"}]}");
        click(confirm);
        // The bind is the second binding request, sent with type "0", paytype "1" and the typed
        // account.
        Map<String, String> bind = answered("xys_seiyuu_binding", 2);
        assertEquals("0", bind.get("type"));
        assertEquals("1", bind.get("paytype"));
        assertEquals("fish@example.com", bind.get("account"));

        // amounts under 100 or over the balance are refused; nothing is withdrawn
        click(alipay.findViewById(R.id.umoney_alipy_agree));
        EditText amount = (EditText) alipay.findViewById(R.id.input_money);
        // 300 is over the 250 available, and 99.5 is under 100; each is refused with its own toast
        // and sends no request.
        amount.setText("300");
        click(alipay.findViewById(R.id.umoney_alipay_deposit_quick));
        assertEquals("输入的金额大于可提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("99.5");
        click(alipay.findViewById(R.id.umoney_alipay_deposit_quick));
        assertEquals("提现金额不能小于100", ShadowToast.getTextOfLatestToast());
        amount.setText("200");
        reply("xys_seiyuu_withdraw", "{\"status\":1}");
        click(alipay.findViewById(R.id.umoney_alipay_deposit_quick));
        Map<String, String> withdraw = answered("xys_seiyuu_withdraw");
        assertEquals("12", withdraw.get("bindingId"));
        assertEquals(200.0, Double.parseDouble(withdraw.get("money")), 0.001);
        // Only the accepted 200 reached the server, because the stub server records every request
        // with its action field.
        assertEquals(1, server.getRequests().stream().filter(r -> "xys_seiyuu_withdraw".equals(r.fields.get("action"))).count());
    }

    @Test
    public void weixinWithdrawalBindsAWalletAccount() throws Exception {
        logIn("2");
        reply("xys_seiyuu_binding", "{\"status\":1,\"data\":[{\"id\":4,\"paytype\":2,\"account\":\"wxfish\"}]}");
        Intent intent = new Intent();
        // The float 180 is shown as "180.0元" beside the bound paytype 2 account.
        intent.putExtra("money", 180f);
        UmoneyWeixinActivity weixin = launch(UmoneyWeixinActivity.class, intent);
        answered("xys_seiyuu_binding");
        assertTrue(texts(weixin), texts(weixin).contains("wxfish") && texts(weixin).contains("180.0元"));
    }

    @Test
    public void agreeingBeforeTheAccountIsConfirmedStillAllowsTheWithdrawal() throws Exception {
        logIn("2");
        reply("xys_seiyuu_binding", "{\"status\":1,\"data\":[]}");
        UmoneyAlipayActivity alipay = launch(UmoneyAlipayActivity.class, new Intent().putExtra("money", 250f));
        answered("xys_seiyuu_binding");
        // The box is ticked before any account is typed or confirmed, and the withdrawal still
        // goes out with the account id 12 from the bind reply.
        click(alipay.findViewById(R.id.umoney_alipy_agree));
        ((EditText) alipay.findViewById(R.id.umoney_input_alipay_username)).setText("fish@example.com");
        reply("xys_seiyuu_binding", "{\"status\":1,\"data\":[{\"id\":12,\"paytype\":1,\"account\":\"fish@example.com\"}]}");
        click(alipay.findViewById(R.id.umoney_alipay_input_confirm));
        answered("xys_seiyuu_binding", 2);
        ((EditText) alipay.findViewById(R.id.input_money)).setText("200");
        reply("xys_seiyuu_withdraw", "{\"status\":1}");
        click(alipay.findViewById(R.id.umoney_alipay_deposit_quick));
        assertEquals("12", answered("xys_seiyuu_withdraw").get("bindingId"));
    }
}
