/*
 * Exercises ShopApi directly with a ShopResultAdapter whose onHotList stores the parsed result in
 * a field. The first test checks the posted fields and the parsed goods; the second registers no
 * reply and expects a toast and no callback.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.SearchResult;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The network layer: an API call goes to the stand-in server and its reply to the listener. */
public class NetworkTest extends AppTest {

    /**
     * Set only by onHotList, so it stays null until a reply is parsed; JUnit gives each test a
     * fresh instance and field.
     */
    private SearchResult hotList;

    private final ShopApi shopApi = new ShopApi(new ShopResultAdapter() {
        @Override
        public void onHotList(SearchResult result) {
            hotList = result;
        }
    });

    @Test
    public void apiCallPostsItsActionAndHandsOnTheParsedReply() throws Exception {
        reply("getHotList", "{\"status\":1,\"data\":[{\"goodsId\":7,\"goodsName\":\"Mug\",\"shopPrice\":35.5}]}");
        shopApi.getHotList(360);
        Map<String, String> fields = sent("getHotList");
        // The width argument 360 is posted as the field "width".
        assertEquals("360", fields.get("width"));
        waitUntil(() -> hotList != null);
        assertEquals(1, hotList.getStatus());
        assertEquals("Mug", hotList.getData().get(0).getGoodsName());
        // The price is a float, so it is compared within 0.001.
        assertEquals(35.5f, hotList.getData().get(0).getShopPrice(), 0.001f);
    }

    @Test
    public void actionTheServerLacksReachesTheErrorListener() {
        // No reply is registered for getHotList, so the request fails, the error path shows a
        // toast, and onHotList is never called.
        shopApi.getHotList(360);
        answered("getHotList");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(hotList);
        assertNotNull(ShadowToast.getLatestToast());
    }
}
