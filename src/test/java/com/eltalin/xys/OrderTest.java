/*
 * Drives the order confirmation screen from both of its entries and checks the quote and addOrder
 * requests for each payment choice. startWithGoods quotes one goods through quickBuy, and
 * startWithCart quotes cart rows through countCart. The @Before method logs in and registers the
 * address and shop activity replies every confirm screen loads. pay ticks a payment checkbox and
 * presses confirm; only cash on delivery and a verified coupon path lead to further screens. The
 * last two tests cover the pay success page and the coupon list with code redemption.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.eltalin.xys.controller.MyCouponActivity;
import com.eltalin.xys.controller.MyOrderActivity;
import com.eltalin.xys.controller.PaySuccessActivity;
import com.eltalin.xys.controller.newpackage.InputCouponCodeActivity;
import com.eltalin.xys.controller.newpackage.OrderConfirmActivity;
import com.eltalin.xys.model.entry.CartListResult;
import com.eltalin.xys.model.entry.CouponResult;
import com.eltalin.xys.notify.UserConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J24: confirm an order (address, coupon, payment method) and pay; the pay success page. */
public class OrderTest extends AppTest {

    /**
     * One default address with id 5 and region ids 19, 200 and 2001; quickBuy posts the province
     * and district ids, addOrder posts the address id, and the names are shown joined by spaces.
     */
    private static final String ADDRESSES = "{\"status\":1,\"data\":[{\"address_id\":5,\"consignee\":\"Li Lei\","
            + "\"tel\":\"13800000000\",\"address\":\"1 Road\",\"default1\":1,"
            + "\"province\":{\"region_id\":19,\"region_name\":\"Guangdong\"},"
            + "\"city\":{\"region_id\":200,\"region_name\":\"Shenzhen\"},"
            + "\"district\":{\"region_id\":2001,\"region_name\":\"Futian\"}}]}";

    @Before
    public void logIn() throws Exception {
        UserConfig.getInstance().setUserId(9);
        reply("user_address", ADDRESSES);
        // The activity name "Double 11" is expected in the confirm screen's text.
        reply("shopActivity", "{\"status\":1,\"name\":\"Double 11\"}");
    }

    /** The screen as ProductOptionActivity opens it for one goods. */
    private OrderConfirmActivity confirmGoods() throws Exception {
        // Quote for 2 × 9.5 plus 5.0 shipping, so total 24.0, shown as "¥24.00".
        reply("quickBuy", "{\"status\":1,\"goods\":{\"name\":\"Mug\",\"attr\":\"red\",\"price\":9.5,\"number\":2},"
                + "\"total\":24.0,\"shippingFee\":5.0,\"dicount\":0}");
        Activity from = Robolectric.setupActivity(Activity.class);
        // Goods id 31 is what quickBuy and addOrder must post.
        OrderConfirmActivity.startWithGoods(from, 31, 2, "8", false);
        OrderConfirmActivity order = launch(OrderConfirmActivity.class, started(from));
        answered("user_address");
        answered("quickBuy");
        return order;
    }

    private OrderConfirmActivity confirmCart() throws Exception {
        // Cart total 22.0 is 2 × 9.5 + 1 × 3.0 with no shipping.
        reply("countCart", "{\"status\":1,\"total\":22.0,\"shippingFee\":0,\"discount\":0}");
        List<CartListResult.CartGoods> goods = new Gson().fromJson(
                "[{\"itemId\":12,\"name\":\"Mug\",\"price\":9.5,\"num\":2,\"selected\":true},"
                        + "{\"itemId\":7,\"name\":\"Pen\",\"price\":3.0,\"num\":1,\"selected\":true}]",
                new TypeToken<ArrayList<CartListResult.CartGoods>>() { }.getType());
        Activity from = Robolectric.setupActivity(Activity.class);
        OrderConfirmActivity.startWithCart(from, goods, true);
        OrderConfirmActivity order = launch(OrderConfirmActivity.class, started(from));
        answered("user_address");
        answered("countCart");
        return order;
    }

    private void pay(OrderConfirmActivity order, int method) {
        ((CheckBox) order.findViewById(method)).setChecked(true);
        order.findViewById(R.id.good_order_confirm).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goodsOrderPaidWithAlipayIsNotShownPaid() throws Exception {
        OrderConfirmActivity order = confirmGoods();
        Map<String, String> quote = sent("quickBuy");
        assertEquals("31", quote.get("goodsId"));
        assertEquals("19", quote.get("address[province]"));
        assertEquals("2001", quote.get("address[district]"));
        assertEquals("select", sent("user_address").get("type"));
        String shown = texts(order);
        assertTrue(shown, shown.contains("Li Lei") && shown.contains("Guangdong Shenzhen Futian")
                && shown.contains("Mug") && shown.contains("¥24.00") && shown.contains("Double 11"));

        reply("addOrder", "{\"status\":1,\"payId\":4,\"orderAmount\":24.0,\"data\":\"SN1\"}");
        pay(order, R.id.good_alipay);
        Map<String, String> placed = answered("addOrder");
        assertEquals("4", placed.get("payId"));
        assertEquals("5", placed.get("addressId"));
        // A goods order posts type "1"; the cart order below posts type "0".
        assertEquals("1", placed.get("type"));
        assertEquals("31", placed.get("goodsId"));
        answered("addOrder");
        // Paying with Alipay leaves the screen without starting another one.
        assertNull(started(order));
    }

    @Test
    public void noPaymentMethodChosenPlacesNoOrder() throws Exception {
        OrderConfirmActivity order = confirmGoods();
        ((CheckBox) order.findViewById(R.id.good_weixin_pay)).setChecked(true);
        ((CheckBox) order.findViewById(R.id.good_weixin_pay)).setChecked(false);
        order.findViewById(R.id.good_order_confirm).performClick();
        assertEquals("未选中任何支付方式", toast());
        // The shop activity request is awaited before the recorded requests are searched.
        answered("shopActivity");
        // The recorded requests are searched as text for an addOrder action.
        assertFalse(server.getRequests().toString().contains("action=addOrder"));
    }

    @Test
    public void unionPayAndWeixinLeaveTheOrderUnpaid() throws Exception {
        OrderConfirmActivity order = confirmGoods();
        reply("addOrder", "{\"status\":1,\"payId\":5,\"tn\":\"TN9\"}");
        pay(order, R.id.good_union_pay);
        assertEquals("5", answered("addOrder").get("payId"));
        Intent payScreen = started(order);
        assertEquals(PayActivity.class.getName(), payScreen.getComponent().getClassName());
        // The UnionPay screen is only created, never used, and its result at that point is
        // delivered back, which the confirm screen reports as a cancelled payment.
        PayActivity union = Robolectric.buildActivity(PayActivity.class, payScreen).create().get();
        shadowOf(order).receiveResult(payScreen, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        assertEquals("你已取消了本次订单的支付", toast());
        assertNull(started(order));

        // wxpaylist is a JSON object held in a string inside the reply, hence the doubled
        // escaping.
        reply("addOrder", "{\"status\":1,\"payId\":35,\"wxpaylist\":\"{\\\"appid\\\":\\\"a\\\",\\\"partnerid\\\":\\\"p\\\","
                + "\\\"prepayid\\\":\\\"w1\\\",\\\"package\\\":\\\"k\\\",\\\"noncestr\\\":\\\"n\\\",\\\"timestamp\\\":\\\"1\\\",\\\"sign\\\":\\\"s\\\"}\"}");
        assertEquals("35", after("addOrder", () -> pay(order, R.id.good_weixin_pay)).get("payId"));
        assertNull(started(order));
    }

    @Test
    public void cartOrderWithCouponPaidOnDeliveryOpensPaySuccess() throws Exception {
        OrderConfirmActivity order = confirmCart();
        // Cart row ids are posted comma-joined in list order: "12,7".
        assertEquals("12,7", sent("countCart").get("itemId"));
        assertTrue(texts(order).contains("¥22.00"));

        order.findViewById(R.id.coupon_layout).performClick();
        Intent coupons = started(order);
        assertEquals(MyCouponActivity.class.getName(), coupons.getComponent().getClassName());
        // The coupon screen gets the cart total 22.0 as totalPrice.
        assertEquals(22.0f, coupons.getFloatExtra("totalPrice", 0), 0.001);
        CouponResult.Coupon coupon = new Gson().fromJson("{\"bonusId\":66,\"price\":10.0}", CouponResult.Coupon.class);
        // Returns a coupon as a serializable "coupon" extra, the form the coupon list itself sets
        // on selection.
        shadowOf(order).receiveResult(coupons, Activity.RESULT_OK, new Intent().putExtra("coupon", coupon));
        assertTrue(texts(order).contains("¥10.0"));

        reply("addOrder", "{\"status\":1,\"payId\":3}");
        pay(order, R.id.good_delivery);
        Map<String, String> placed = answered("addOrder");
        assertEquals("0", placed.get("type"));
        assertEquals("12,7", placed.get("itemId"));
        // The chosen coupon's bonusId 66 is posted as "bonus".
        assertEquals("66", placed.get("bonus"));
        assertEquals("3", placed.get("payId"));
        // Cash on delivery (payId 3) goes straight to the pay success page.
        assertEquals(PaySuccessActivity.class.getName(), started(order).getComponent().getClassName());
    }

    @Test
    public void paySuccessRecommendsGoodsAndLinksToOrders() throws Exception {
        reply("buttonGoodsList", "{\"status\":1,\"data\":[{\"goodsId\":1,\"goodsName\":\"Lamp\",\"shopPrice\":5},"
                + "{\"goodsId\":2,\"goodsName\":\"Desk\",\"shopPrice\":50}]}");
        PaySuccessActivity done = launch(PaySuccessActivity.class);
        Map<String, String> asked = answered("buttonGoodsList");
        android.view.View grid = done.findViewById(R.id.pay_define_gridview);
        // Layout lets the grid create its item views so both goods names appear in the text.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 3000);
        assertEquals("1", asked.get("page"));
        assertEquals("10", asked.get("size"));
        String shown = texts(done);
        assertTrue(shown, shown.contains("Lamp") && shown.contains("Desk"));
        done.findViewById(R.id.scan_order).performClick();
        Intent next = started(done);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order link opens the order list on the TAB_DELIVER tab.
        assertEquals(MyOrderActivity.TAB_DELIVER, next.getIntExtra("wait", -1));
    }

    @Test
    public void couponListPicksACouponAndRedeemsACode() throws Exception {
        reply("myBonusList", "{\"status\":1,\"data\":[{\"bonusId\":66,\"typeName\":\"Ten off\",\"price\":10.0,\"startTime\":\"1700000000\",\"endTime\":\"1800000000\"}]}");
        Activity from = Robolectric.setupActivity(Activity.class);
        MyCouponActivity.startForResult(from, 22f);
        MyCouponActivity list = launch(MyCouponActivity.class, started(from));
        Map<String, String> asked = answered("myBonusList");
        assertEquals("1", asked.get("type"));
        // Opened for a result with 22f, the list asks with type "1" and the amount as "22.0".
        assertEquals("22.0", asked.get("count"));
        assertTrue(texts(list).contains("Ten off"));

        list.findViewById(R.id.actionbar_coupon_code).performClick();
        InputCouponCodeActivity input = launch(InputCouponCodeActivity.class, started(list));
        input.findViewById(R.id.dialog_coupon_ok).performClick();
        // An empty code toasts without sending any request.
        assertEquals("未输入兑换码", toast());
        // A status 0 reply toasts an error and leaves the input screen open.
        reply("exchange_package", "{\"status\":0}");
        ((EditText) input.findViewById(R.id.input_coupon_code)).setText("BAD");
        input.findViewById(R.id.dialog_coupon_ok).performClick();
        answered("exchange_package");
        assertEquals("兑换码输入有误", toast());
        assertFalse(input.isFinishing());
        reply("exchange_package", "{\"status\":1}");
        ((EditText) input.findViewById(R.id.input_coupon_code)).setText("GIFT10");
        // after() returns the redemption fields; the code is posted as "key".
        assertEquals("GIFT10", after("exchange_package", () -> input.findViewById(R.id.dialog_coupon_ok).performClick()).get("key"));
        assertTrue(input.isFinishing());
        // A successful redemption finishes the input screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        ListView rows = list.findViewById(R.id.coupon_list);
        // Clicking the first row picks coupon 66 and finishes the list with it as the result.
        shadowOf(rows).performItemClick(0);
        assertTrue(list.isFinishing());
        CouponResult.Coupon chosen = (CouponResult.Coupon) shadowOf(list).getResultIntent().getSerializableExtra("coupon");
        assertEquals(66, chosen.getBonusId());
    }
}
