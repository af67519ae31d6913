/*
 * Lists the posts of one forum under three tabs, each tab index 0 to 2 mapping to a sort key sent
 * with ForumRequests.loadThreadList and to its own cached PostListFragment. Switching tabs
 * replaces the shown fragment, pushes the change on the back stack and reloads page 1 with the
 * header; pressing back pops it, and onBackPressed realigns orderIndex, tab colours and data with
 * whichever cached fragment is then shown. PostListResultCallback stores posts or themeInfo and
 * posts a message, and PostListMessageHandler hands that data to the fragment for the current
 * orderIndex.
 */
package com.eltalin.xys.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.controller.circle.PostListFragment;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.entry.CirclePostListHeadResult;
import com.eltalin.xys.model.entry.CirclePostListResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.DisplayUtil;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.util.LogUtil;

@SuppressLint("ResourceAsColor")
public class PostListActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private static final int MSG_POSTS_LOADED = 1;
	private static final int MSG_HEAD_LOADED = 2;
	/**
	 * Package-visible; when handled it calls reloadData.
	 */
	static final int MSG_RELOAD = 3;
	private static final int PAGE_SIZE = 10;
	private TextView allTab, newTab, bestTab;
	private int colorSelected, colorNormal;
	/**
	 * Selected tab, 0 to 2; picks both the sort key in loadPosts and the fragment that receives
	 * results.
	 */
	private int orderIndex;
	/**
	 * Reply page to request; 1 makes the handler call initListData, any other value refreshData.
	 */
	int page;
	private int forumId;
	private List<CirclePostListResult.PostList> posts = new ArrayList<CirclePostListResult.PostList>();
	private ForumRequests threadModel = new ForumRequests(new PostListResultCallback());
	private CirclePostListResult.ThemeInfo themeInfo;

	/**
	 * All three slots use the same fragment class, so each tab gets a separate instance from
	 * getFragment.
	 */
	private Class[] fragmentClasses = { PostListFragment.class,
			PostListFragment.class, PostListFragment.class };
	@SuppressLint("UseSparseArrays")
	private Map<Integer, PostListFragment> fragmentCache = new HashMap<Integer, PostListFragment>();
	WeakHandler<PostListActivity> handler = new PostListMessageHandler(this);
	PagingScrollListener pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cardlist);

		// Without extras forumId stays 0.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			forumId = extras.getInt("fid");
		}

		initViews();
		// The first tab's fragment is added before data is requested so results have a target.
		showDefaultFragment();
		reloadData();
	}

	public static void start(Context ctx, int forumId) {
		Intent listIntent = new Intent(ctx, PostListActivity.class);
		listIntent.putExtra("fid", forumId);
		ctx.startActivity(listIntent);
	}

	private void initViews() {
		allTab = (TextView) findViewById(R.id.actionbar_cardlist_all);
		allTab.setOnClickListener(this);
		newTab = (TextView) findViewById(R.id.actionbar_cardlist_new);
		newTab.setOnClickListener(this);
		bestTab = (TextView) findViewById(R.id.actionbar_cardlist_best);
		bestTab.setOnClickListener(this);
		findViewById(R.id.actionbar_cardlist_back).setOnClickListener(this);

		colorSelected = getResources().getColor(R.color.color_global_3);
		colorNormal = getResources().getColor(R.color.color_global_4);

		allTab.setTextColor(colorSelected);
		newTab.setTextColor(colorNormal);
		bestTab.setTextColor(colorNormal);

	}

	private void showDefaultFragment() {
		PostListFragment d = getFragment(0);
		if (d != null) {
			getSupportFragmentManager().beginTransaction().add(R.id.cardlist_container, d)
					.commit();
		}
	}

	/**
	 * Resets to page 1, requests the header and first page together; pager may be null, hence the
	 * guard.
	 */
	private void reloadData() {
		page = 1;
		threadModel.loadThreadHeader(forumId);
		if (pager != null) {
			pager.clearLoadedPages();
		}
		loadPosts();
	}

	public void loadPosts() {

		// Tab 0, 1 and 2 map to lastpost, dateline and digest; any other index falls to heats.
		String ordertype;
		switch (orderIndex) {
		case 0:
			ordertype = "lastpost";
			break;
		case 1:
			ordertype = "dateline";
			break;
		case 2:
			ordertype = "digest";
			break;
		default:
			ordertype = "heats";
			break;
		}

		int width = DisplayUtil.getScreenWidth(this);
		// A third of the screen width is sent with the request alongside page and PAGE_SIZE.
		threadModel.loadThreadList(forumId, ordertype, page, width/3, PAGE_SIZE);

	}

	/**
	 * Creates each tab's fragment once by reflection, wires its page callback and caches it by
	 * index; if creation throws, the error is logged and null is returned.
	 */
	private PostListFragment getFragment(int index) {
		PostListFragment fragment = fragmentCache.get(index);
		if (fragment == null) {
			try {
				Class fClass = fragmentClasses[index];
				fragment = (PostListFragment) fClass.newInstance();
				fragment.setPageCallback(new PostListPageCallback(this));
				fragmentCache.put(index, fragment);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_cardlist_back:
			finish();
			break;
		case R.id.actionbar_cardlist_all:
			orderIndex = 0;
			// Each tab click sets orderIndex before switchFragment, since the reload inside it
			// reads orderIndex.
			switchFragment(orderIndex);
			allTab.setTextColor(colorSelected);
			newTab.setTextColor(colorNormal);
			bestTab.setTextColor(colorNormal);
			break;
		case R.id.actionbar_cardlist_new:
			orderIndex = 1;
			switchFragment(orderIndex);
			allTab.setTextColor(colorNormal);
			newTab.setTextColor(colorSelected);
			bestTab.setTextColor(colorNormal);
			break;
		case R.id.actionbar_cardlist_best:
			orderIndex = 2;
			switchFragment(orderIndex);
			allTab.setTextColor(colorNormal);
			newTab.setTextColor(colorNormal);
			bestTab.setTextColor(colorSelected);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The back stack is popped first so the fragment found next is the one now shown; if it
		// belongs to another tab, orderIndex, colours and data follow it.
		super.onBackPressed();
		Object current = getSupportFragmentManager().findFragmentById(R.id.cardlist_container);
		for (Map.Entry<Integer, PostListFragment> entry : fragmentCache.entrySet()) {
			if (entry.getValue() == current && entry.getKey() != orderIndex) {
				orderIndex = entry.getKey();
				allTab.setTextColor(orderIndex == 0 ? colorSelected : colorNormal);
				newTab.setTextColor(orderIndex == 1 ? colorSelected : colorNormal);
				bestTab.setTextColor(orderIndex == 2 ? colorSelected : colorNormal);
				reloadData();
				break;
			}
		}
	}

	private void switchFragment(int index) {
		PostListFragment f = getFragment(index);
		// replace plus addToBackStack lets back return to the previous tab's fragment.
		getSupportFragmentManager().beginTransaction().replace(
				R.id.cardlist_container, f)
				.addToBackStack("null").commit();
		reloadData();
	}
	
	
	private class PostListResultCallback extends CircleResultAdapter{

		
		@Override
		public void onCirclePostListLoaded(CirclePostListResult postslists) {
			if (postslists != null) {
				if (postslists.getStatus() != 1) {
					ToastUtil.showToast(postslists.getContent());
				} else {
					List<CirclePostListResult.PostList> listInfos = postslists
							.getThreadLists();
					// Every response replaces posts entirely, so each page is handed to the
					// fragment on its own.
					posts.clear();
					if (listInfos != null) {
						posts.addAll(listInfos);
					}
					handler.sendEmptyMessage(MSG_POSTS_LOADED);
				}
			}
		}

		@Override
		public void onCirclePostListHeadLoaded(CirclePostListHeadResult postListHead) {
			if (postListHead != null) {
				if (postListHead.getStatus() != 1) {
					ToastUtil.showToast(postListHead.getContent());
				} else {
					CirclePostListResult.ThemeInfo theme = postListHead.getThreadInfo();
					// A missing theme leaves the previous themeInfo and sends no message.
					if (theme != null) {
						themeInfo = theme;
						handler.sendEmptyMessage(MSG_HEAD_LOADED);
					}
				}
			}
		}

		@Override
		public void onStatusReceivedK(StatusResult status) {
			super.onStatusReceivedK(status);
			if (status != null) {
				if (status.getStatus() != 1) {
					ToastUtil.showToast(status.getContent());
				} 
			}
		}
		
	}

	private static class PostListMessageHandler extends
			WeakHandler<PostListActivity> {

		public PostListMessageHandler(PostListActivity host) {
			super(host);
		}

		@Override
		protected void dispatchMessage(PostListActivity host, Message msg) {
			switch (msg.what) {
			case MSG_POSTS_LOADED:
				if (host.page == 1) {
					// The fragment for the current tab must already be in fragmentCache when
					// results arrive.
					host.fragmentCache.get(host.orderIndex).initListData(host.posts);
				} else {
					host.fragmentCache.get(host.orderIndex).refreshData(host.posts);
				}
				break;
			case MSG_HEAD_LOADED:
				host.fragmentCache.get(host.orderIndex).initThemeData(host.themeInfo,
						host.forumId);
				break;
			case MSG_RELOAD:
				host.reloadData();
				break;
			default:
				break;
			}
		}

	}
}
