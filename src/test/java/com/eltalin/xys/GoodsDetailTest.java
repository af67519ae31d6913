/*
 * Robolectric tests drive the goods detail screen and its option sheet against a stub server. Each
 * test queues canned JSON replies by action name, launches the detail screen with a goodId extra,
 * and reads back the fields the app sent. Screens that a tap starts are launched again from the
 * started intent, so the sheet and the order screen get exactly what the detail page passed on.
 * The logged-in state is set on UserConfig before each launch, because the tests expect it to
 * decide whether the cart and favourite taps go out at all.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.controller.ProductOptionActivity;
import com.eltalin.xys.controller.newpackage.OrderConfirmActivity;
import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.stub.StubServer;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J22: a goods' detail page and its option sheet, adding to the cart. */
public class GoodsDetailTest extends AppTest {

    /**
     * The detail has one specification group with two values: Red (id 3, price 1.5) and Blue (id
     * 4, price 2). The shop price 9.5 is the base that the sheet adds a chosen value's price to.
     * isCollect 0 makes the first favourite tap an add.
     */
    private static final String DETAIL = "{\"status\":1,\"data\":{\"goodsId\":7,\"goodsName\":\"Silk rope\","
            + "\"shopPrice\":9.5,\"marketPrice\":20,\"salesNumber\":12,\"reviewsNumber\":2,\"isCollect\":0,"
            + "\"comment\":{\"userName\":\"Ann\",\"addTime\":\"1700000000\",\"content\":\"Soft and long\"},"
            + "\"properties\":[{\"name\":\"colour\"}],"
            + "\"specification\":[{\"values\":[{\"id\":3,\"label\":\"Red\",\"price\":1.5},{\"id\":4,\"label\":\"Blue\",\"price\":2}]}]}}";

    @Test
    public void detailShowsDeepFieldsAndOptionAddsToCart() throws Exception {
        // A positive id stands for a logged-in user; the logged-out test sets -1 instead.
        UserConfig.getInstance().setUserId(5);
        reply("search_details", DETAIL);
        reply("collocation", "{\"status\":1,\"data\":[{\"goodsId\":8,\"goodsName\":\"Candle\",\"shopPrice\":3}]}");
        reply("getCartNumber", "{\"status\":1,\"number\":2}");
        reply("cartOperate", "{\"status\":1}");
        Intent intent = new Intent();
        intent.putExtra("goodId", 7);
        MallGoodDetailsActivity detail = launch(MallGoodDetailsActivity.class, intent);
        // The detail request must carry the goodId extra as the string id. The two following
        // answered calls only make sure the related-goods and cart-count requests went out before
        // the screen is read.
        assertEquals("7", answered("search_details").get("id"));
        answered("collocation");
        answered("getCartNumber");

        String shown = texts(detail);
        // The name is expected with a "**" prefix, and prices are expected with a ¥ sign in their
        // double form, so the market price 20 shows as ¥20.0 and the related item's 3 shows as
        // ¥3.0.
        assertTrue(shown, shown.contains("**Silk rope") && shown.contains("¥9.5") && shown.contains("¥20.0"));
        assertTrue(shown, shown.contains("查看全部评价(2)") && shown.contains("Soft and long"));
        // The first comment's user name and its addTime are expected joined as "Ann/2023/11/1".
        assertTrue(shown, shown.contains("Ann/2023/11/1") && shown.contains("¥3.0"));
        // The cart badge shows the number from the getCartNumber reply, not a count of local
        // items.
        assertEquals("2", ((TextView) detail.findViewById(R.id.mall_cart_count)).getText().toString());

        // The put-cart button sends no cartOperate itself; it only starts the option sheet.
        detail.findViewById(R.id.mall_good_detail_put_cart).performClick();
        Intent option = started(detail);
        assertEquals(ProductOptionActivity.class.getName(), option.getComponent().getClassName());

        ProductOptionActivity sheet = launch(ProductOptionActivity.class, option);
        ListView specs = sheet.findViewById(R.id.product_option_list);
        assertEquals(2, specs.getAdapter().getCount());
        assertTrue(texts(sheet), texts(sheet).contains("Red\nBlue"));
        // With no option chosen, the buy button only toasts, and no cartOperate is read until an
        // option is picked.
        sheet.findViewById(R.id.purchase_rightnow).performClick();
        assertEquals("请先选择商品属性", ShadowToast.getTextOfLatestToast());

        // Picking Blue at position 1 gives the worked price 9.5 + 2 = 11.5.
        specs.performItemClick(specs.getChildAt(1), 1, 0);
        assertEquals("¥11.5", ((TextView) sheet.findViewById(R.id.product_option_now_price)).getText().toString());
        ((TextView) sheet.findViewById(R.id.product_edit)).setText("");
        sheet.findViewById(R.id.reduce).performClick();
        assertEquals("1", ((TextView) sheet.findViewById(R.id.product_edit)).getText().toString());
        sheet.findViewById(R.id.increase).performClick();
        sheet.findViewById(R.id.purchase_rightnow).performClick();
        // Once an option is picked and the user is logged in, the same button adds to the cart
        // (type add, goodsId 7, number 2) and closes the sheet.
        Map<String, String> sent = answered("cartOperate");
        assertEquals("add", sent.get("type"));
        assertEquals("7", sent.get("goodsId"));
        assertEquals("2", sent.get("number"));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void loggedOutUserIsAskedToLogInBeforeCartOrFavourite() throws Exception {
        UserConfig.getInstance().setUserId(-1);
        reply("search_details", DETAIL);
        Intent intent = new Intent();
        intent.putExtra("goodId", 7);
        MallGoodDetailsActivity detail = launch(MallGoodDetailsActivity.class, intent);
        answered("search_details");
        detail.findViewById(R.id.mall_good_detail_put_cart).performClick();
        // A logged-out tap starts no screen and shows a dialog instead.
        assertNull(started(detail));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.mall_good_detail_collect).performClick();
        waitUntil(() -> true);
        // Every recorded request is scanned, so a favourite tap must send no editCollection at any
        // point.
        for (StubServer.Recorded request : server.getRequests()) {
            assertNotEquals("editCollection", request.fields.get("action"));
        }
    }

    @Test
    public void favouriteTapBeforeTheDetailHasLoadedSendsNothing() throws Exception {
        UserConfig.getInstance().setUserId(5);
        // Status 0 means the detail never loads, so the favourite tap has no loaded goods and must
        // send nothing.
        reply("search_details", "{\"status\":0}");
        Intent intent = new Intent();
        intent.putExtra("goodId", 7);
        MallGoodDetailsActivity detail = launch(MallGoodDetailsActivity.class, intent);
        answered("search_details");
        detail.findViewById(R.id.mall_good_detail_collect).performClick();
        waitUntil(() -> true);
        assertEquals(0, count("editCollection"));
    }

    @Test
    public void buyNowTakesTheSpecIdsToOrderConfirmation() throws Exception {
        UserConfig.getInstance().setUserId(5);
        reply("search_details", DETAIL);
        reply("user_address", "{\"status\":1,\"data\":[{\"address_id\":4,\"consignee\":\"Ann\"}]}");
        Intent intent = new Intent();
        intent.putExtra("goodId", 7);
        MallGoodDetailsActivity detail = launch(MallGoodDetailsActivity.class, intent);
        answered("search_details");
        // The purchase button opens the same option sheet as put-cart, but here buying leads to
        // order confirmation.
        detail.findViewById(R.id.mall_good_detail_purchase).performClick();
        ProductOptionActivity sheet = launch(ProductOptionActivity.class, started(detail));
        ListView specs = sheet.findViewById(R.id.product_option_list);
        // performItemClick needs no child view; position 0 picks Red.
        specs.performItemClick(null, 0, 0);
        sheet.findViewById(R.id.purchase_rightnow).performClick();
        // Buying now first asks for the user's addresses with type select, then starts
        // OrderConfirmActivity.
        assertEquals("select", answered("user_address").get("type"));
        Intent order = started(sheet);
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(7, order.getIntExtra("goodsId", 0));
        assertEquals(1, order.getIntExtra("number", 0));
        // attrId carries the specification value ids as one comma-joined string, expected here as
        // "3,4".
        assertEquals("3,4", order.getStringExtra("attrId"));
    }

    @Test
    public void reviewsOpenInAPopupAndFavouriteToggles() throws Exception {
        UserConfig.getInstance().setUserId(5);
        reply("search_details", DETAIL);
        reply("goods_review", "{\"status\":1,\"data\":[{\"userName\":\"Ann\",\"addTime\":\"1700000000\",\"content\":\"Soft\",\"pictures\":[]},"
                + "{\"userName\":\"Bob\",\"addTime\":\"1700000000\",\"content\":\"Long\",\"pictures\":[]}]}");
        reply("editCollection", "{\"status\":1}");
        Intent intent = new Intent();
        intent.putExtra("goodId", 7);
        MallGoodDetailsActivity detail = launch(MallGoodDetailsActivity.class, intent);
        answered("search_details");

        // The all-reviews link requests page 1 for goods 7 and shows the result in a popup window
        // rather than a new screen, so its list is found in the latest popup's content view.
        detail.findViewById(R.id.mall_good_detail_comment_review).performClick();
        Map<String, String> review = answered("goods_review");
        assertEquals("7", review.get("id"));
        assertEquals("1", review.get("page"));
        ListView comments = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.good_all_eva_list);
        assertEquals(2, comments.getAdapter().getCount());

        detail.findViewById(R.id.mall_good_detail_collect).performClick();
        // isCollect 0 makes the first tap an add.
        assertEquals("add", answered("editCollection").get("type"));
        detail.findViewById(R.id.mall_good_detail_collect).performClick();
        // The second tap should send del. The wait reads the latest request, because an answered
        // read could still return the earlier add.
        waitUntil(() -> "del".equals(sent("editCollection").get("type")));
        assertEquals("7", sent("editCollection").get("id"));
    }
}
