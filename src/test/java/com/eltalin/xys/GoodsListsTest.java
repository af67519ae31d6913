/*
 * Tests the mall goods lists: a category with its sub-category header and sort popup, the brand
 * grid, a brand's goods and its sale page, the topic goods and the mall list tabs. Each test
 * registers replies, launches the activity with the extras it reads and checks the fields of the
 * request it sends. It then checks the text shown, taps an item and checks the extras of the
 * started intent. GOODS is the shared two-item goods reply.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.eltalin.xys.controller.MallListActivity;
import com.eltalin.xys.controller.newpackage.GoodCategoryListActivity;
import com.eltalin.xys.controller.newpackage.MallBrandChoicenessActivity;
import com.eltalin.xys.controller.newpackage.MallBrandGoodActivity;
import com.eltalin.xys.controller.newpackage.MallBrandSaleActivity;
import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;
import com.eltalin.xys.controller.newpackage.MallYouthActivity;

import com.eltalin.xys.stub.StubServer;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J20: a category with filter and sort, the mall list tabs, brands, a brand's goods and sale, topic goods. */
public class GoodsListsTest extends AppTest {

    /**
     * Goods 7 (Silk rope) and 8 (Candle). Position 1 in the lists therefore stands for id 8.
     */
    private static final String GOODS = "{\"status\":1,\"data\":[{\"goodsId\":7,\"goodsName\":\"Silk rope\",\"shopPrice\":9.5,\"salesNumber\":12},"
            + "{\"goodsId\":8,\"goodsName\":\"Candle\",\"shopPrice\":3,\"salesNumber\":4}]}";

    @Test
    public void categoryListsSubCategoryGoodsAndSortsByPrice() throws Exception {
        // The header has two sub-categories, 25 and 26.
        reply("getCatHeader", "{\"status\":1,\"data\":[{\"catId\":25,\"catName\":\"Vibes\"},{\"catId\":26,\"catName\":\"Eggs\"}]}");
        reply("getCatGoods", GOODS);
        Intent intent = new Intent();
        intent.putExtra("title", "女性玩具");
        intent.putExtra("catId", 24);
        GoodCategoryListActivity list = launch(GoodCategoryListActivity.class, intent);
        // The header request carries the parent catId 24 from the intent extra.
        assertEquals("24", answered("getCatHeader").get("catId"));
        // The goods are requested for the first sub-category, 25, not for the parent 24.
        waitUntil(() -> "25".equals(sent("getCatGoods").get("catId")));
        answered("getCatGoods");
        String shown = texts(list);
        assertTrue(shown, shown.contains("女性玩具") && shown.contains("Vibes") && shown.contains("销量") && shown.contains("Candle"));

        // Opening the sort popup must offer four choices.
        list.findViewById(R.id.good_class_layout).performClick();
        GridView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.drop_caegory_gridview);
        assertEquals(4, sorts.getAdapter().getCount());
        // Choosing position 2 must request the goods again with order price. The request must stay
        // on catId 25 and start over at page 1.
        sorts.performItemClick(null, 2, 0);
        waitUntil(() -> "price".equals(sent("getCatGoods").get("order")));
        Map<String, String> sorted = answered("getCatGoods");
        assertEquals("25", sorted.get("catId"));
        assertEquals("1", sorted.get("page"));
        assertTrue(texts(list).contains("价格"));
        assertEquals(2, ((GridView) list.findViewById(R.id.good_category_gridview)).getAdapter().getCount());
    }

    @Test
    public void brandGridOpensTheTappedBrandsGoods() throws Exception {
        reply("getBrandList", "{\"status\":1,\"data\":[{\"brandId\":31,\"brandName\":\"Acme\"},{\"brandId\":32,\"brandName\":\"Bolt\"}]}");
        reply("getBrandGoods", GOODS);
        MallBrandChoicenessActivity brands = launch(MallBrandChoicenessActivity.class);
        assertEquals("1", answered("getBrandList").get("page"));
        GridView grid = brands.findViewById(R.id.mall_band_grid);
        // The adapter count is numColumns + 2, so a header takes one full row of positions. With 2
        // columns, for example, the count is 4 and position 3 is the second brand, Bolt (32).
        int header = grid.getNumColumns();
        assertEquals(header + 2, grid.getAdapter().getCount());
        grid.performItemClick(null, header + 1, 0);
        Intent next = started(brands);
        assertEquals(MallBrandGoodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(32, next.getIntExtra("brandId", 0));

        MallBrandGoodActivity goods = launch(MallBrandGoodActivity.class, next);
        // The brand-goods request carries the tapped brandId 32 as brand.
        assertEquals("32", answered("getBrandGoods").get("brand"));
        assertTrue(texts(goods).contains("Bolt"));
        assertTrue(texts(goods).contains("Candle"));
    }

    @Test
    public void brandSaleShowsBrandAndOpensTheTappedGoods() throws Exception {
        reply("getBrandDetail", "{\"status\":1,\"brand\":{\"name\":\"Acme\",\"desc\":\"Since 1990\"},"
                + "\"data\":[{\"goodsId\":7,\"goodsName\":\"Silk rope\",\"shopPrice\":9.5},{\"goodsId\":8,\"goodsName\":\"Candle\",\"shopPrice\":3}]}");
        Intent intent = new Intent();
        // The adLink extra is sent as the brand field of the detail request.
        intent.putExtra("adLink", "acme");
        MallBrandSaleActivity sale = launch(MallBrandSaleActivity.class, intent);
        assertEquals("acme", answered("getBrandDetail").get("brand"));
        String shown = texts(sale);
        assertTrue(shown, shown.contains("Since 1990") && shown.contains("Candle"));
        GridView grid = sale.findViewById(R.id.mall_brand_activities_grid);
        // The same header offset applies: position numColumns + 1 is the second goods item, id 8.
        grid.performItemClick(null, grid.getNumColumns() + 1, 0);
        Intent next = started(sale);
        assertEquals(MallGoodDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("goodId", 0));
    }

    @Test
    public void hotSaleTopicAndMallListTabsLoadTheirGoods() throws Exception {
        reply("getTopicGoods", GOODS);
        Intent intent = new Intent();
        // The type extra goes into the topic request, and for top the title 热销榜单 is shown.
        intent.putExtra("type", "top");
        MallYouthActivity youth = launch(MallYouthActivity.class, intent);
        assertEquals("top", answered("getTopicGoods").get("type"));
        String shown = texts(youth);
        assertTrue(shown, shown.contains("热销榜单") && shown.contains("Silk rope"));

        reply("search_pro_id", "{\"status\":1,\"data\":[{\"id\":7,\"name\":\"Silk rope\",\"brief\":\"long\",\"shop\":9.5,\"market\":20}]}");
        Intent tabs = new Intent();
        // The typeid extra is sent as the id field of the list request.
        tabs.putExtra("typeid", 24);
        MallListActivity mall = launch(MallListActivity.class, tabs);
        assertEquals("24", answered("search_pro_id").get("id"));
        // Joins the sort and order of every list request in the order they were sent. The first
        // one must be click_count desc.
        StringBuilder sorts = new StringBuilder();
        for (StubServer.Recorded request : server.getRequests()) {
            if ("search_pro_id".equals(request.fields.get("action"))) {
                sorts.append(request.fields.get("sort")).append(' ').append(request.fields.get("order")).append(';');
            }
        }
        assertTrue(sorts.toString(), sorts.toString().startsWith("click_count desc;"));
        ListView page = mall.findViewById(R.id.malllist_listview);
        assertEquals(1, page.getAdapter().getCount());
        // Waits for the brief text long to be rendered before the item is tapped.
        waitUntil(() -> texts(mall).contains("long"));
        page.performItemClick(null, 0, 0);
        // Position 0 is the only item, id 7.
        assertEquals(7, started(mall).getIntExtra("goodId", 0));
    }
}
