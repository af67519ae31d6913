/*
 * Lists the user's saved posts, with paging on the list handled by PagingScrollListener at
 * PAGE_SIZE. requestPage sends the current page through UserCenterApi, and FavoriteCallback
 * appends each successful result to favorites, the list given to the adapter. MyHandler then shows
 * or hides the empty label and notifies the adapter.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.PostCollectionAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.PostCollectionResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPostCollectionActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;
    private static final int MSG_REFRESH = 1;
    private PagingScrollListener pageLoader;

    private PostCollectionAdapter adapter;
    private ListView listView;
    private TextView emptyView;

    /**
     * Page number sent by requestPage; loadFirstPage resets it to 1, and nothing in this class
     * increments it.
     */
    int page = 1;
    /**
     * Given to the adapter in initViews; the callback appends here, and the adapter is told of
     * changes only through MyHandler's notifyDataSetChanged.
     */
    List<PostCollectionResult.PostCollection> favorites
            = new ArrayList<PostCollectionResult.PostCollection>();

    /**
     * Field initializers run before onCreate, so the API, its callback and the handler all exist
     * before the first request.
     */
    private UserCenterApi dataModel = new UserCenterApi(new FavoriteCallback());
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_collection);

        customCommonActionBar("我的收藏");

        initViews();
        loadFirstPage();
    }
    private void initViews() {
        emptyView = (TextView)findViewById(R.id.post_collection_tv);
        listView = (ListView)findViewById(R.id.post_collection_list);
        adapter = new PostCollectionAdapter(this,favorites,listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyPostCollectionItemClickListener(this));
        pageLoader = new PagingScrollListener(adapter, listView, PAGE_SIZE, false, false);

        pageLoader.setPageListener(new MyPostCollectionTabListener(this));
    }
    /**
     * Resets the page counter and the pager's loaded-page record, but not favorites, so it relies
     * on running from onCreate while the list is still empty.
     */
    private void loadFirstPage() {
        page = 1;
        pageLoader.clearLoadedPages();
        requestPage();
    }
    final void requestPage(){
        dataModel.loadFavoritePosts(page);
    }

    /**
     * A null result is ignored, and a status other than 1 only toasts the server's content. On
     * success a null favlist adds nothing, but the refresh is still sent, so the empty label can
     * appear.
     */
    private class FavoriteCallback extends PersonalResultAdapter{
        @Override
        public void onPostCollection(PostCollectionResult result) {
            if(result != null){
                if(result.getStatus() != 1)
                    ToastUtil.showToast(result.getContent());
                else{
                    List<PostCollectionResult.PostCollection> list = result.getFavlist();
                    if(list != null){
                        favorites.addAll(list);
                    }
                    // View changes are left to the handler, which WeakHandler calls with the host
                    // activity in dispatchMessage.
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }


    }

    /**
     * Static, so it holds no implicit reference to the activity, and it reaches the activity only
     * through WeakHandler.
     */
    static class MyHandler extends WeakHandler<MyPostCollectionActivity> {
        public MyHandler(MyPostCollectionActivity host) {
            super(host);
        }

        @Override
        protected void dispatchMessage(MyPostCollectionActivity host, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // Visibility follows the whole list after each successful load; for example, a
                    // first page with zero entries shows the label, and any later non-empty page
                    // hides it.
                    if (host.favorites.isEmpty()) {
                        host.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        host.emptyView.setVisibility(View.GONE);
                    }
                    host.adapter.notifyDataSetChanged();

                    break;

                default:
                    break;
            }
        }

    };
}
