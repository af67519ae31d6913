/*
 * Drives MallCartActivity against canned server replies and checks its row clicks, totals,
 * cartOperate requests and checkout targets. Every test starts from openCart, which shows a cart
 * with two goods. Rows are reached through list, which lays the ListView out so that its row views
 * exist. A reply is registered before the click that makes the request, and answered gives that
 * request's fields, which the tests then assert on.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.controller.newpackage.AddressAddActivity;
import com.eltalin.xys.controller.newpackage.MallCartActivity;
import com.eltalin.xys.controller.newpackage.OrderConfirmActivity;
import com.eltalin.xys.model.entry.CartListResult;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

/** J23: the cart lists its goods, changes quantities, removes goods, totals the checked ones and checks out. */
public class CartTest extends AppTest {

    /**
     * Mug (item 12) at 9.5 with quantity 2, and Pen (item 7) at 3.0 with quantity 1. The expected
     * totals come from these numbers: 19.0 for the mug alone, and 22.0 for both goods.
     */
    private static final String CART = "{\"status\":1,\"data\":["
            + "{\"itemId\":12,\"name\":\"Mug\",\"price\":9.5,\"num\":2,\"attr\":\"red\"},"
            + "{\"itemId\":7,\"name\":\"Pen\",\"price\":3.0,\"num\":1,\"attr\":\"blue\"}]}";

    private MallCartActivity openCart() throws Exception {
        reply("cart_list", CART);
        // The cart_list reply is registered before launch because the activity asks for the cart
        // while it starts; answered then confirms that request was made.
        MallCartActivity cart = launch(MallCartActivity.class, new Intent());
        answered("cart_list");
        return cart;
    }

    private ListView list(MallCartActivity cart) {
        ListView list = cart.findViewById(R.id.cart_listview);
        // A ListView creates row views only during layout. Measuring and laying it out at 480 by
        // 2000 makes both rows children, so getChildAt works. The layout is redone on each call,
        // so the rows reflect the adapter's latest data.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private void click(MallCartActivity cart, int row, int id) {
        // The row index is a child index. It equals the adapter position only because the list is
        // never scrolled.
        list(cart).getChildAt(row).findViewById(id).performClick();
    }

    private String total(MallCartActivity cart) {
        return ((TextView) cart.findViewById(R.id.mall_cart_total)).getText().toString();
    }

    @Test
    public void cartListsChangesRemovesAndChecksOut() throws Exception {
        MallCartActivity cart = openCart();
        assertEquals(2, list(cart).getAdapter().getCount());
        String shown = texts(cart);
        assertTrue(shown, shown.contains("Mug") && shown.contains("¥9.5") && shown.contains("×2"));

        click(cart, 0, R.id.mall_one_checked);
        // Checking the mug row gives 9.5 × 2 = 19.0.
        assertEquals("¥19.0", total(cart));
        click(cart, 0, R.id.mall_cart_operate_edit);
        click(cart, 0, R.id.mall_cart_add_good);
        // In edit mode, one add raises the mug to 3, and the total is 3 × 9.5 = 28.5 before
        // anything is confirmed.
        assertEquals("¥28.5", total(cart));
        reply("cartOperate", "{\"status\":1}");
        // Confirming sends a single update with the new quantity 3 for item 12.
        click(cart, 0, R.id.mall_cart_operate_confirm);
        Map<String, String> update = answered("cartOperate");
        assertEquals("update", update.get("type"));
        assertEquals("3", update.get("number"));
        assertEquals("12", update.get("itemId"));

        click(cart, 1, R.id.mall_cart_operate_edit);
        // after runs the delete click and returns the fields of the cartOperate request it caused.
        // Removing the Pen leaves one row.
        Map<String, String> del = after("cartOperate", () -> click(cart, 1, R.id.mall_cart_good_delete));
        assertEquals("del", del.get("type"));
        assertEquals("7", del.get("itemId"));
        assertEquals(1, list(cart).getAdapter().getCount());

        reply("user_address", "{\"status\":1,\"data\":[{\"address_id\":5}]}");
        // With only the mug checked, checkout asks for the user's addresses with type select.
        // Because one address comes back, it opens OrderConfirmActivity carrying just the checked
        // goods.
        cart.findViewById(R.id.cart_submit_button).performClick();
        assertEquals("select", answered("user_address").get("type"));
        Intent next = started(cart);
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<CartListResult.CartGoods> goods = next.getParcelableArrayListExtra(OrderConfirmActivity.EXTRA_CART_GOODS);
        assertEquals(1, goods.size());
        assertEquals(12, goods.get(0).getItemId());
    }

    @Test
    public void twoDeletesBeforeEitherReplyRemoveBothGoods() throws Exception {
        MallCartActivity cart = openCart();
        reply("cartOperate", "{\"status\":1}");
        click(cart, 0, R.id.mall_cart_operate_edit);
        click(cart, 1, R.id.mall_cart_operate_edit);
        // Row 1 is deleted first so that row 0 stays at index 0 whether or not the first removal
        // is shown yet. The two requests are numbered 1 and 2 in click order.
        click(cart, 1, R.id.mall_cart_good_delete);
        click(cart, 0, R.id.mall_cart_good_delete);
        assertEquals("7", answered("cartOperate", 1).get("itemId"));
        assertEquals("12", answered("cartOperate", 2).get("itemId"));
        assertEquals(0, list(cart).getAdapter().getCount());
    }

    @Test
    public void checkoutWithoutCheckedGoodsOrAddress() throws Exception {
        MallCartActivity cart = openCart();
        // With nothing checked, checkout only shows a toast and starts no activity.
        cart.findViewById(R.id.cart_submit_button).performClick();
        // Runs the main looper's pending tasks before the latest toast is read.
        shadowIdle();
        assertEquals("未选中商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(started(cart));

        ((android.widget.CheckBox) cart.findViewById(R.id.mall_all_checked)).setChecked(true);
        // Checking everything gives 9.5 × 2 + 3.0 × 1 = 22.0.
        assertEquals("¥22.0", total(cart));
        // An empty address list sends checkout to AddressAddActivity instead of the order screen.
        reply("user_address", "{\"status\":1,\"data\":[]}");
        cart.findViewById(R.id.cart_submit_button).performClick();
        answered("user_address");
        assertEquals(AddressAddActivity.class.getName(), started(cart).getComponent().getClassName());
    }

    private void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
