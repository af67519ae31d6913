/*
 * Launches the main screen with replies registered for the four actions the mall tab loads. It
 * waits for each request, then checks the advert and brand lists, the hot goods grid and the cart
 * badge. Finally it checks that tapping the banner and a fixed category button start the expected
 * screens with the expected extras.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.newpackage.GoodCategoryListActivity;
import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;

import org.junit.Test;

/** J19: the mall tab of the main screen shows banners, ads, brand sales, hot goods and the cart count. */
public class MallHomeTest extends AppTest {

    @Test
    public void mallTabShowsHotGoodsAdsAndCartCount() throws Exception {
        // The cart number 3 must show on the action bar badge as the text "3".
        reply("getCartNumber", "{\"status\":1,\"number\":3}");
        // One banner of type "goods" with typeId 7; tapping it must open goods details with goodId
        // 7.
        reply("banner", "{\"status\":1,\"bannerlist\":[{\"image\":\"b.png\",\"typeId\":7,\"type\":\"goods\"}]}");
        reply("getAdList", "{\"status\":1,\"data\":[{\"adCode\":\"a.png\",\"adLink\":\"7\"}]}");
        reply("getHotList", "{\"status\":1,\"data\":[{\"goodsId\":7,\"goodsName\":\"Silk rope\",\"shopPrice\":9.5,\"salesNumber\":12}]}");
        MainActivity main = launch(MainActivity.class);
        // All four actions are awaited before any adapter is checked, since each list is filled by
        // its own request.
        answered("getHotList");
        answered("getCartNumber");
        answered("banner");
        answered("getAdList");

        assertEquals("banner", sent("banner").get("action"));
        // The banner request identifies the client with type "android".
        assertEquals("android", sent("banner").get("type"));
        assertEquals(1, ((ListView) main.findViewById(R.id.main_mall_advertise_list)).getAdapter().getCount());
        assertEquals(1, ((ListView) main.findViewById(R.id.main_mall_active_list)).getAdapter().getCount());
        GridView hot = main.findViewById(R.id.main_mall_hot_sell);
        assertEquals(1, hot.getAdapter().getCount());
        TextView count = main.findViewById(R.id.actionbar_mall_cart_count);
        assertEquals("3", count.getText().toString());
        String shown = texts(main);
        assertTrue(shown, shown.contains("Silk rope") && shown.contains("销量: 12"));

        ViewGroup banners = main.findViewById(R.id.mall_autoflip_banner_view);
        // One banner entry in the reply yields exactly one child view to tap.
        assertEquals(1, banners.getChildCount());
        banners.getChildAt(0).performClick();
        Intent goods = started(main);
        assertEquals(MallGoodDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(7, goods.getIntExtra("goodId", 0));

        // The category id 24 comes from the button itself, not from any reply.
        main.findViewById(R.id.female_toy).performClick();
        Intent next = started(main);
        assertEquals(GoodCategoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(24, next.getIntExtra("catId", 0));
    }
}
