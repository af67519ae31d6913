/*
 * Robolectric tests cover the order list. Each runs as user 9 with the eye switch off, against a
 * stubbed getOrderList holding four orders and an orderOperate reply. Orders are opened the way
 * the Mine tab would, from a plain host activity. Rows are reached through a helper that lays the
 * list out so each row has a view. Row buttons open dialogs whose confirm button sends
 * orderOperate with a type and the row's orderId, while tracking and paying start other screens
 * whose intents are checked.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.unionpay.uppay.PayActivity;
import com.eltalin.xys.controller.MyOrderActivity;
import com.eltalin.xys.controller.newpackage.LogisticMessageActivity;
import com.eltalin.xys.notify.UserConfig;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J26: my orders: the order tabs; cancel, delete, confirm receipt, pay. */
public class MyOrderTest extends AppTest {

    /**
     * The four orders appear as rows 0 to 3, with ids 11, 12, 13 and 14. Their differing statuses
     * give each row the buttons the tests tap: pay and cancel on row 0, tracking and receipt on
     * row 1, and delete on rows 2 and 3.
     */
    private static final String ORDERS = "{\"status\":1,\"data\":["
            + "{\"orderId\":11,\"status\":1,\"count\":1,\"totalFee\":20.0,\"goods\":[{\"goodsName\":\"Mug\",\"num\":1,\"price\":20.0}]},"
            + "{\"orderId\":12,\"status\":3,\"count\":2,\"totalFee\":6.0,\"goods\":[{\"goodsName\":\"Pen\",\"num\":2,\"price\":3.0}]},"
            + "{\"orderId\":13,\"status\":0,\"count\":1,\"totalFee\":5.0,\"goods\":[{\"goodsName\":\"Lamp\",\"num\":1,\"price\":5.0}]},"
            + "{\"orderId\":14,\"status\":4,\"count\":1,\"totalFee\":8.0,\"goods\":[{\"goodsName\":\"Cup\",\"num\":1,\"price\":8.0}]}]}";

    @Before
    public void logIn() throws Exception {
        UserConfig.getInstance().setUserId(9);
        // With the eye switch off, the list is requested; payTabWithTheEyeSwitchOnShowsNoOrders
        // turns it on and expects no request.
        UserConfig.getInstance().setSwitchEye(false);
        reply("getOrderList", ORDERS);
        reply("orderOperate", "{\"status\":1,\"content\":\"ok\"}");
    }

    /** The order screen as the Mine tab opens it: all orders. */
    private MyOrderActivity openOrders() {
        Activity mine = Robolectric.setupActivity(Activity.class);
        // The intent names no tab, and the test below expects such an opening to ask for type "0",
        // page "1".
        mine.startActivity(new Intent(mine, MyOrderActivity.class));
        MyOrderActivity orders = launch(MyOrderActivity.class, started(mine));
        answered("getOrderList");
        return orders;
    }

    private View row(MyOrderActivity orders, int row) {
        ListView list = orders.findViewById(R.id.myorder_listview);
        // A ListView makes child views only after it is measured and laid out. The 4000-pixel
        // height fits all four rows, so getChildAt(row) returns a view for each of them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(row);
    }

    private void confirmDialog(int id) {
        // Acts on the dialog that the last tap opened; the caller names the button inside it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void ordersListedTrackedAndReceived() throws Exception {
        MyOrderActivity orders = openOrders();
        Map<String, String> asked = sent("getOrderList");
        assertEquals("0", asked.get("type"));
        assertEquals("1", asked.get("page"));
        // The root view's texts cover every row, so labels from several orders can be checked at
        // once.
        String shown = texts(row(orders, 0).getRootView());
        assertTrue(shown, shown.contains("待付款") && shown.contains("待收货") && shown.contains("完成交易")
                && shown.contains("Mug") && shown.contains("Pen"));

        // Row 1 is order 12; tracking starts the logistics screen with orderId 12.
        row(orders, 1).findViewById(R.id.query_logistics).performClick();
        Intent track = started(orders);
        assertEquals(LogisticMessageActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(12, track.getIntExtra("orderId", 0));

        // Confirming receipt sends orderOperate type get for order 12, after which the list is
        // asked for again with type "4".
        row(orders, 1).findViewById(R.id.order_all_item_query_button).performClick();
        Map<String, String> got = answered("orderOperate");
        assertEquals("get", got.get("type"));
        assertEquals("12", got.get("orderId"));
        waitUntil(() -> "4".equals(sent("getOrderList").get("type")));
    }

    @Test
    public void cancelDeleteAndAnUnpaidPayment() throws Exception {
        MyOrderActivity orders = openOrders();
        // The pay_delete button on row 0 (order 11) cancels after confirmation; it does not
        // delete.
        row(orders, 0).findViewById(R.id.pay_delete).performClick();
        confirmDialog(R.id.dialog_order_confirm_button);
        Map<String, String> cancel = answered("orderOperate");
        assertEquals("cancel", cancel.get("type"));
        assertEquals("11", cancel.get("orderId"));

        // Row 2 is order 13, and its delete button sends del with that id.
        row(orders, 2).findViewById(R.id.finish_delete).performClick();
        Map<String, String> del = after("orderOperate", () -> confirmDialog(R.id.dialog_order_confirm_button));
        assertEquals("del", del.get("type"));
        assertEquals("13", del.get("orderId"));
        // an order awaiting review is deleted the same way
        row(orders, 3).findViewById(R.id.comment_delete).performClick();
        del = after("orderOperate", () -> confirmDialog(R.id.dialog_order_confirm_button));
        assertEquals("del", del.get("type"));
        assertEquals("14", del.get("orderId"));

        reply("orderPay", "{\"status\":1,\"payId\":5,\"tn\":\"TN11\"}");
        // Paying row 0 opens a pay-way dialog. Choosing UnionPay sends orderPay for order 11, and
        // the reply's tn leads to PayActivity being started.
        row(orders, 0).findViewById(R.id.order_all_item_pay_button).performClick();
        confirmDialog(R.id.choose_pay_way_unionpay);
        Map<String, String> pay = answered("orderPay");
        assertEquals("11", pay.get("orderId"));
        assertEquals("5", pay.get("payId"));
        Intent payScreen = started(orders);
        assertEquals(PayActivity.class.getName(), payScreen.getComponent().getClassName());
        // PayActivity is only created, and whatever result it holds then is fed back to the order
        // screen.
        PayActivity union = Robolectric.buildActivity(PayActivity.class, payScreen).create().get();
        shadowOf(orders).receiveResult(payScreen, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        // Handling that result starts no further screen.
        assertNull(started(orders));
    }

    @Test
    public void payTabWithTheEyeSwitchOnShowsNoOrders() throws Exception {
        UserConfig.getInstance().setSwitchEye(true);
        Activity mine = Robolectric.setupActivity(Activity.class);
        // MyOrderActivity.start builds the intent that opens the pay tab.
        MyOrderActivity.start(mine, MyOrderActivity.TAB_PAY);
        MyOrderActivity orders = launch(MyOrderActivity.class, started(mine));
        waitUntil(() -> texts(orders).contains("您还没有需要支付的订单"));
        // With the eye switch on, the pay tab shows its empty notice without sending any
        // getOrderList.
        assertTrue(server.getRequests().stream().noneMatch(r -> "getOrderList".equals(r.fields.get("action"))));
        // Switched back off, as logIn leaves it.
        UserConfig.getInstance().setSwitchEye(false);
    }
}
