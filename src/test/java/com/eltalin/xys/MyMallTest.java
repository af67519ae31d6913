/*
 * Walks from the my-mall screen into VIP rank, goods favourites and coupons. Each step registers a
 * reply and clicks an entry. It then opens the recorded intent through open, which checks the
 * target class before launching. A second test checks that a refused rank request only toasts.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.eltalin.xys.controller.MallVipActivity;
import com.eltalin.xys.controller.MyCouponActivity;
import com.eltalin.xys.controller.MyGoodsCollectionActivity;
import com.eltalin.xys.controller.MyMallActivity;
import com.eltalin.xys.notify.UserConfig;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J29: my mall: VIP rank, goods favourites, coupons. */
public class MyMallTest extends AppTest {

    /**
     * Every screen here assumes user 9 is logged in.
     */
    @Before
    public void logIn() {
        UserConfig.getInstance().setUserId(9);
    }

    /** My mall as the Mine tab opens it. */
    private MyMallActivity openMyMall() {
        // A bare activity opens my mall, so its recorded intent is launched as the Mine tab would
        // launch it.
        Activity mine = Robolectric.setupActivity(Activity.class);
        mine.startActivity(new Intent(mine, MyMallActivity.class));
        return launch(MyMallActivity.class, started(mine));
    }

    private <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent intent = started(from);
        // Fails with the expected class name if the click started a different screen, before
        // launching anything.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    @Test
    public void vipRankFavouritesAndCoupons() throws Exception {
        MyMallActivity mall = openMyMall();

        // points 2500 and needPoints 500 give a progress bar of max 3000 (2500 + 500) filled to
        // 2500, and the 500 appears in the upgrade hint.
        reply("myRank", "{\"status\":1,\"data\":{\"userName\":\"Li Lei\",\"rankName\":\"银卡会员\","
                + "\"rankText\":\"9.8折\",\"points\":2500,\"needPoints\":500}}");
        mall.findViewById(R.id.myvip).performClick();
        MallVipActivity vip = open(MallVipActivity.class, mall);
        answered("myRank");
        String shown = texts(vip);
        // The next rank's name is expected even though the reply holds only the current one.
        assertTrue(shown, shown.contains("Li Lei") && shown.contains("只需再获得500积分,即可升级")
                && shown.contains("金卡会员") && shown.contains("9.8折"));
        ProgressBar bar = vip.findViewById(R.id.mall_vip_progress);
        assertEquals(3000, bar.getMax());
        assertEquals(2500, bar.getProgress());

        // The second favourite has no salesNumber, so only the Mug row carries a sales line.
        reply("collectionList", "{\"status\":1,\"data\":[{\"goodsId\":31,\"goodsName\":\"Mug\",\"promotePrice\":9.5,\"salesNumber\":7},"
                + "{\"goodsId\":32,\"goodsName\":\"Pen\",\"promotePrice\":3.0}]}");
        mall.findViewById(R.id.mymallcollection).performClick();
        MyGoodsCollectionActivity favourites = open(MyGoodsCollectionActivity.class, mall);
        Map<String, String> page = answered("collectionList");
        assertEquals("1", page.get("page"));
        ListView list = favourites.findViewById(R.id.mall_good_list);
        // Measuring and laying out the list makes it create row views; without this getChildAt(0)
        // has no row and texts misses the goods.
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        shown = texts(favourites);
        assertTrue(shown, shown.contains("Mug") && shown.contains("¥9.5") && shown.contains("销量: 7"));

        // Both replies are registered before the click: the delete, then the reload that now holds
        // only the Pen.
        reply("editCollection", "{\"status\":1,\"content\":\"已取消\"}");
        reply("collectionList", "{\"status\":1,\"data\":[{\"goodsId\":32,\"goodsName\":\"Pen\",\"promotePrice\":3.0}]}");
        list.getChildAt(0).findViewById(R.id.list_goods_collection_delete).performClick();
        Map<String, String> removed = answered("editCollection");
        assertEquals("del", removed.get("type"));
        // Deleting the first row posts type "del" with its goods id 31.
        assertEquals("31", removed.get("id"));
        // Two list requests: the first load and the reload after deletion.
        waitUntil(() -> count("collectionList") == 2);
        answered("collectionList");
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        // The list is laid out again so its rows reflect the reloaded adapter.
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        assertTrue(!texts(favourites).contains("Mug") && texts(favourites).contains("Pen"));

        reply("myBonusList", "{\"status\":1,\"data\":[]}");
        mall.findViewById(R.id.mycoupon).performClick();
        MyCouponActivity coupons = open(MyCouponActivity.class, mall);
        Map<String, String> asked = answered("myBonusList");
        // Coupons opened from my mall ask with type "0"; the order screen's coupon picker asks
        // with type "1".
        assertEquals("0", asked.get("type"));
        // With an empty coupon list, the my_bonus view is expected to be visible.
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.my_bonus).getVisibility());
    }

    @Test
    public void vipRankRefusedShowsTheServerMessage() throws Exception {
        // A status 0 reply must toast its content and leave the progress bar at 0.
        reply("myRank", "{\"status\":0,\"content\":\"请先登录\"}");
        MallVipActivity vip = launch(MallVipActivity.class, new Intent());
        answered("myRank");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ProgressBar) vip.findViewById(R.id.mall_vip_progress)).getProgress());
    }
}
