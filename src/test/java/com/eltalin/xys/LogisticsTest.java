/*
 * Drives the two shipment-tracking screens against canned server replies. Each test sets up a
 * plain activity as the caller and starts a tracking screen through its static start helper. It
 * then launches the intent that caller recorded and checks the posted orderPost fields, the
 * rendered text and what the confirm button sends as orderOperate. The @Before method logs in user
 * 9 and registers the shared TRACK reply, which the failure test overrides before launching.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eltalin.xys.controller.LogisticsInformationActivity;
import com.eltalin.xys.controller.MyOrderActivity;
import com.eltalin.xys.controller.newpackage.LogisticMessageActivity;
import com.eltalin.xys.model.entry.GoodOrderListResult;
import com.eltalin.xys.notify.UserConfig;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J27: track a shipment and confirm receipt. */
public class LogisticsTest extends AppTest {

    /**
     * Tracking reply rendered by both screens: a carrier, a waybill number, an order number, a
     * goods count of 2 and two timeline entries, each of which the assertions look for in the
     * screen text.
     */
    private static final String TRACK = "{\"status\":1,\"orderStatus\":\"已发货\",\"kuaidi\":\"SF Express\","
            + "\"invoice\":\"SF100\",\"orderSn\":\"S12\",\"goodsNum\":2,\"orderTime\":\"1700000000\","
            + "\"data\":[{\"time\":\"11-14 10:00\",\"context\":\"Left Shenzhen\"},{\"time\":\"11-15 09:00\",\"context\":\"Arrived Beijing\"}]}";

    /**
     * Runs before every test, so a screen launched later finds user 9 set and an orderPost reply
     * registered unless the test registers its own.
     */
    @Before
    public void logIn() throws Exception {
        UserConfig.getInstance().setUserId(9);
        reply("orderPost", TRACK);
    }

    @Test
    public void trackAShipmentAndConfirmReceipt() throws Exception {
        // A bare activity acts as the caller, so the intent built by start() is recorded on it and
        // can be read back with started(orders).
        Activity orders = Robolectric.setupActivity(Activity.class);
        LogisticMessageActivity.start(orders, 12);
        LogisticMessageActivity track = launch(LogisticMessageActivity.class, started(orders));
        // The order id 12 passed to start() reaches the server as the string field "orderId".
        assertEquals("12", answered("orderPost").get("orderId"));
        String shown = texts(track);
        assertTrue(shown, shown.contains("承运公司：SF Express") && shown.contains("运单编号：SF100")
                && shown.contains("订单编号：S12") && shown.contains("2件商品")
                && shown.contains("Left Shenzhen") && shown.contains("Arrived Beijing"));

        // The first confirmation gets status 0, so the screen must only toast the reply's content
        // and stay open.
        reply("orderOperate", "{\"status\":0,\"content\":\"not shipped yet\"}");
        track.findViewById(R.id.logistics_confirm).performClick();
        assertEquals("get", answered("orderOperate").get("type"));
        assertEquals("not shipped yet", ShadowToast.getTextOfLatestToast());
        assertFalse(track.isFinishing());

        // With status 1 registered, after() performs the click and returns the fields of the
        // orderOperate request it caused.
        reply("orderOperate", "{\"status\":1}");
        assertEquals("12", after("orderOperate", () -> track.findViewById(R.id.logistics_confirm).performClick()).get("orderId"));
        Intent next = started(track);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // A confirmed receipt opens the order list on the TAB_COMMENT tab through the "wait"
        // extra, and the tracking screen finishes itself.
        assertEquals(MyOrderActivity.TAB_COMMENT, next.getIntExtra("wait", -1));
        assertTrue(track.isFinishing());
    }

    @Test
    public void informationScreenTracksTheGivenOrder() throws Exception {
        // The order is built from JSON with Gson, as an order list reply would give it: id 21 and
        // one goods row whose name must appear next to the tracking lines.
        GoodOrderListResult.GoodsOrder order = new Gson().fromJson(
                "{\"orderId\":21,\"status\":3,\"goods\":[{\"goodsName\":\"Pen\",\"num\":2,\"price\":3.0}]}",
                GoodOrderListResult.GoodsOrder.class);
        Activity from = Robolectric.setupActivity(Activity.class);
        LogisticsInformationActivity.start(from, order);
        LogisticsInformationActivity info = launch(LogisticsInformationActivity.class, started(from));
        assertEquals("21", answered("orderPost").get("orderId"));
        String shown = texts(info);
        assertTrue(shown, shown.contains("物流单号:SF100") && shown.contains("SF Express") && shown.contains("Pen")
                && shown.contains("Left Shenzhen"));

        reply("orderOperate", "{\"status\":1}");
        info.findViewById(R.id.logistics_confirm).performClick();
        Map<String, String> got = answered("orderOperate");
        assertEquals("get", got.get("type"));
        assertEquals("21", got.get("orderId"));
        assertEquals(MyOrderActivity.class.getName(), started(info).getComponent().getClassName());
    }

    @Test
    public void failedTrackingShowsTheServerMessageOnly() throws Exception {
        // Overrides the @Before reply so tracking fails; the order has an empty goods list.
        reply("orderPost", "{\"status\":0,\"content\":\"no such order\"}");
        GoodOrderListResult.GoodsOrder order = new Gson().fromJson("{\"orderId\":22,\"goods\":[]}",
                GoodOrderListResult.GoodsOrder.class);
        Activity from = Robolectric.setupActivity(Activity.class);
        LogisticsInformationActivity.start(from, order);
        LogisticsInformationActivity info = launch(LogisticsInformationActivity.class, started(from));
        // The returned fields are unused; the call keeps the checks below after the orderPost
        // exchange, as in the other tests.
        answered("orderPost");
        assertEquals("no such order", ShadowToast.getTextOfLatestToast());
        // With a failed reply the waybill label is never rendered and no screen is started.
        assertFalse(texts(info).contains("物流单号"));
        assertNull(started(info));
    }
}
