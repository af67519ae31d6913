package com.eltalin.xys.controller.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.PostListAdapter;
import com.eltalin.xys.controller.LordPersonCenterActivity;
import com.eltalin.xys.controller.PostDetailActivity;
import com.eltalin.xys.controller.base.BasePostListFragment;
import com.eltalin.xys.model.entry.CirclePostListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One ordering tab of a forum's post list. PostListActivity loads the pages and hands them in;
 * a row opens its post and an avatar opens its author's page.
 */
public class PostListFragment extends BasePostListFragment implements AdapterView.OnItemClickListener,
        PostListAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Lets the hosting activity page the list once it exists and reload it on a pull.
     */
    public interface PageCallback {
        /**
         * Called from onCreateView once the adapter is on the list, each time the view is made.
         */
        void onListReady(BaseAdapter adapter, ListView listView);

        /**
         * Called on every pull of the refresh layout.
         */
        void onLoadMore();
    }

    /**
     * A copy of the pages handed in, so the activity may refill its own list for the next page.
     */
    private List<CirclePostListResult.PostList> posts = new ArrayList<>();
    private PostListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Must be set before onCreateView runs, since it is used there and on every pull.
     */
    private PageCallback pageCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_list, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.post_list_refresh);
        refreshLayout.setOnRefreshListener(this);
        ListView listView = (ListView) view.findViewById(R.id.post_list_listview);
        adapter = new PostListAdapter(getActivity(), posts, listView);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        pageCallback.onListReady(adapter, listView);
        return view;
    }

    public void setPageCallback(PageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    /**
     * This tab shows no forum header, and the rows carry their own forum ids, so nothing is kept.
     */
    @Override
    public void initThemeData(CirclePostListResult.ThemeInfo themeInfo, int state) {
    }

    /**
     * Replaces the rows with a first page. Pages can arrive before the view exists; the adapter
     * then shows them when it is made.
     */
    @Override
    public void initListData(List<CirclePostListResult.PostList> listData) {
        posts.clear();
        posts.addAll(listData);
        if (adapter != null) {
            // A pull ends here, when the replacing first page arrives; appended pages leave the
            // spinner as it is.
            refreshLayout.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData(List<CirclePostListResult.PostList> listData) {
        // Appends a further page; if the view is not made yet, the rows wait in posts.
        posts.addAll(listData);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pages are requested by the hosting activity, so there is nothing to request here.
     */
    @Override
    public void setTag(boolean needRequest) {
    }

    @Override
    public void onRefresh() {
        pageCallback.onLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This list adds no header views, so position indexes posts directly.
        CirclePostListResult.PostList post = posts.get(position);
        PostDetailActivity.start(getActivity(), post.getTid(), post.getFid(), post.getAuthorid());
    }

    @Override
    public void onAuthorClick(int authorid, int tid, int fid) {
        // Only the author id is used; tid and fid are not needed to open the author's page.
        LordPersonCenterActivity.start(getActivity(), authorid);
    }
}
