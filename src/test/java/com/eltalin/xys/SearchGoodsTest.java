/*
 * Drives goods search end to end against the test server: the filter screen, the result screen it
 * opens, and the keyword screen with its history and result list. Each test sets the JSON answer
 * for an action with reply before the screen asks for it. It then clicks through the screen and
 * reads back with answered the fields the screen posted for that action. Keywords that are empty
 * or only spaces are checked to send nothing and open nothing.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;

import com.eltalin.xys.controller.GoodsSearchActivity;
import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;
import com.eltalin.xys.controller.newpackage.SearchFilterActivity;
import com.eltalin.xys.controller.newpackage.SearchResultActivity;
import com.eltalin.xys.notify.SearchHistory;

import java.util.Map;

import org.junit.Test;

/** J21: search goods by keyword, with history, the filter screen and results with recommendations. */
public class SearchGoodsTest extends AppTest {

    @Test
    public void filterSearchFallsBackToRecommendationsWhenNothingMatches() throws Exception {
        // Both answers are set before the filter screen starts. search returns no data, so the
        // result screen has to fill itself from the buttonGoodsList answer instead.
        reply("search", "{\"status\":1,\"data\":[]}");
        reply("buttonGoodsList", "{\"status\":1,\"data\":[{\"goodsId\":7,\"goodsName\":\"Silk rope\",\"shopPrice\":9.5,\"salesNumber\":12}]}");
        SearchFilterActivity filter = launch(SearchFilterActivity.class);
        // The category list is expected to hold six rows, written as 5 + 1.
        assertEquals(5 + 1, ((ListView) filter.findViewById(R.id.goods_category_list)).getAdapter().getCount());
        AutoCompleteTextView input = filter.findViewById(R.id.goods_input);
        // A keyword of only spaces is refused, so started returns null because no screen was asked
        // for.
        input.setText("   ");
        filter.findViewById(R.id.goods_search_button).performClick();
        assertNull(started(filter));

        // The full-width and ASCII exclamation marks are stripped before sending, so the search
        // request below carries keywords "lace".
        input.setText("lace！!");
        filter.findViewById(R.id.goods_search_button).performClick();
        Intent next = started(filter);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());

        // The result screen is launched from the very Intent the filter screen asked for, so it
        // gets the keyword through that Intent's extras.
        SearchResultActivity result = launch(SearchResultActivity.class, next);
        Map<String, String> search = answered("search");
        assertEquals("lace", search.get("keywords"));
        // Both the search and the recommendation request start from page 1.
        assertEquals("1", search.get("page"));
        assertEquals("1", answered("buttonGoodsList").get("page"));
        assertTrue(texts(result), texts(result).contains("Silk rope"));
        GridView grid = result.findViewById(R.id.recommend_good_gridview);
        // The recommendation grid's adapter is expected to hold one item more than the grid has
        // columns.
        assertEquals(grid.getNumColumns() + 1, grid.getAdapter().getCount());
    }

    @Test
    public void keywordSearchListsGoodsAndKeepsHistoryButRefusesEmptyKeyword() throws Exception {
        // This action uses the keyword screen's own field names: shop, market, sales and reviews.
        // The list shows sales and reviews as the 人付款 and 人评论 counts checked below.
        reply("search_pro_name", "{\"status\":1,\"data\":[{\"id\":7,\"name\":\"Silk rope\",\"brief\":\"long\",\"shop\":9.5,\"market\":20,\"sales\":12,\"reviews\":3}]}");
        GoodsSearchActivity search = launch(GoodsSearchActivity.class);
        AutoCompleteTextView input = search.findViewById(R.id.goods_input);
        // With the input empty the click sends nothing. The always-true wait gives pending work a
        // turn before the server's request list is checked.
        search.findViewById(R.id.goods_search_button).performClick();
        waitUntil(() -> true);
        assertTrue(server.getRequests().isEmpty());

        input.setText("rope");
        search.findViewById(R.id.goods_search_button).performClick();
        Map<String, String> sent = answered("search_pro_name");
        assertEquals("rope", sent.get("keywords"));
        // The keyword search asks for goods ordered by sales_number, descending.
        assertEquals("sales_number", sent.get("sort"));
        assertEquals("desc", sent.get("order"));
        String shown = texts(search);
        assertTrue(shown, shown.contains("Silk rope") && shown.contains("12人付款") && shown.contains("3人评论"));
        // The keyword is stored in the SearchHistory singleton and offered as the first suggestion
        // of the input's adapter.
        assertTrue(SearchHistory.getInstance().getHistory().contains("rope"));
        assertEquals("rope", input.getAdapter().getItem(0));

        ListView results = search.findViewById(R.id.search_goods_listview);
        // Clicking row 0 opens the detail screen, with the good's id 7 from the answer passed as
        // goodId.
        results.performItemClick(null, 0, 0);
        Intent detail = started(search);
        assertEquals(MallGoodDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("goodId", 0));

        // A second search replaces the list rather than adding to it, so after the candle answer
        // the adapter holds one row.
        reply("search_pro_name", "{\"status\":1,\"data\":[{\"id\":9,\"name\":\"Candle\",\"brief\":\"wax\"}]}");
        input.setText("candle");
        search.findViewById(R.id.goods_search_button).performClick();
        // The wait matches on the keyword sent, because a request for this action already exists
        // from the first search. answered then handles the candle request before the count is
        // read.
        waitUntil(() -> "candle".equals(sent("search_pro_name").get("keywords")));
        answered("search_pro_name");
        assertEquals(1, results.getAdapter().getCount());
    }

    @Test
    public void keywordWithoutGoodsShowsTheServersMessage() throws Exception {
        // status 0 with a content message is the no-results answer. The message is shown as text
        // and the result list is set to GONE.
        reply("search_pro_name", "{\"status\":0,\"content\":\"没有找到相关商品\"}");
        GoodsSearchActivity search = launch(GoodsSearchActivity.class);
        ((AutoCompleteTextView) search.findViewById(R.id.goods_input)).setText("zzz");
        search.findViewById(R.id.goods_search_button).performClick();
        answered("search_pro_name");
        assertTrue(texts(search).contains("没有找到相关商品"));
        assertEquals(android.view.View.GONE, search.findViewById(R.id.search_goods_listview).getVisibility());
    }
}
