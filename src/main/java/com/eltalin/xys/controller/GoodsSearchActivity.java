/*
 * Searches goods by keyword with paged loading, and offers recent keywords as drop-down
 * suggestions. submitSearch resets the page, the pager and the results, then doSearch asks ShopApi
 * for page currentPage of PAGE_SIZE items. Later pages are requested through the pager's page
 * listener, which is given this activity. On a successful reply the callback appends the items,
 * records the keyword in the shared SearchHistory and posts MSG_REFRESH; SearchHandler then
 * refreshes the adapter and rebuilds the suggestions. A failing status hides the list and shows
 * the server message in emptyView.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.HotSaleSearchAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.notify.SearchHistory;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.SearchKeyWordResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 商品搜索
 * 
 */
public class GoodsSearchActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * Used both as the request size and as the pager's page size, so the two stay in step.
	 */
	private static final int PAGE_SIZE = 10;
	private static final int MSG_REFRESH = 1;

	private AutoCompleteTextView searchInput;
	private TextView searchButton;

	private ListView resultList;
	private TextView emptyView;// 搜索结果为空时的提示
	private PagingScrollListener listPager;// 列表分页器
	private ArrayAdapter<String> suggestionAdapter;// 搜索建议适配器
	private HotSaleSearchAdapter goodsAdapter;

	/**
	 * Page number sent with the next request, starting at 1; submitSearch sets it back to 1 for
	 * each new keyword.
	 */
	int currentPage = 1;
	// 搜索关键字
	private String keyword = "";

	/**
	 * Shared history singleton; it is written after a successful search and read back for
	 * suggestions.
	 */
	private SearchHistory searchHistory = SearchHistory.getInstance();
	// 搜索结果
	List<SearchKeyWordResult.SearchResult> resultItems = new ArrayList<SearchKeyWordResult.SearchResult>();
	// 搜索历史
	private List<String> historyItems = new ArrayList<String>();

	/**
	 * Replies arrive in SearchCallback, which appends to resultItems, the list goodsAdapter
	 * displays.
	 */
	private ShopApi searchModel = new ShopApi(new SearchCallback());

	private WeakHandler<GoodsSearchActivity> handler = new SearchHandler(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_search);
		customCommonActionBar("商品");

		initViews();
		initSuggestions();
	}

	private void initViews() {
		searchInput = (AutoCompleteTextView) findViewById(R.id.goods_input);
		searchButton = (TextView) findViewById(R.id.goods_search_button);
		resultList = (ListView) findViewById(R.id.search_goods_listview);
		emptyView = (TextView) findViewById(R.id.search_not_find);
		searchButton.setOnClickListener(this);
		goodsAdapter = new HotSaleSearchAdapter(this, resultItems);
		
		resultList.setAdapter(goodsAdapter);
		resultList.setOnItemClickListener(new GoodsSearchItemClickListener(
				this));
		listPager = new PagingScrollListener(goodsAdapter, resultList,
				PAGE_SIZE, false, false);
		listPager.setPageListener(new GoodsSearchTabListener(this));
	}

	private void initSuggestions() {
		// Initialize search suggestion history
		Set<String> history = searchHistory.getHistory();
		// If the history is null, historyItems keeps whatever it already held.
		if (history != null) {
			historyItems.clear();
			historyItems.addAll(history);
		}

		// A new adapter over historyItems is built on every refresh, so a changed history shows up
		// in the drop-down.
		suggestionAdapter = new ArrayAdapter<String>(this,
				R.layout.search_drop_down_item, historyItems);
		searchInput.setAdapter(suggestionAdapter);
		searchInput.setDropDownAnchor(R.id.goods_input);
		searchInput.setCompletionHint("最近的10条记录");
		// Threshold 1 makes suggestions appear after a single typed character.
		searchInput.setThreshold(1);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.goods_search_button:
			submitSearch();
			break;
		default:
			break;
		}
	}

	private void submitSearch() {
		String searchKeyword = searchInput.getText().toString();
		// Empty input is ignored; the previous keyword and results stay on screen.
		if (TextUtils.isEmpty(searchKeyword)) {
			return;
		}
		currentPage = 1;
		// Stored in a field so later pages use this keyword even if the input text is edited
		// afterwards.
		keyword = searchKeyword;
		// Clears the pager's page tracking and the old results, so a new keyword lists only its own.
		listPager.clearLoadedPages();
		resultItems.clear();
		goodsAdapter.notifyDataSetChanged();
		doSearch();
	}

	final void doSearch() {
		// Uses the keyword and currentPage fields rather than reading the input box.
		searchModel.seach_name(keyword, currentPage, PAGE_SIZE);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	private class SearchCallback extends ShopResultAdapter {
		@Override
		public void onSearchKeyWords(final SearchKeyWordResult result) {
			super.onSearchKeyWords(result);
			if (result != null) {
				// Any status other than 1 replaces the list with emptyView showing the server
				// message, and also toasts it.
				if (result.getStatus() != 1) {
					resultList.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setText(result.getContent());
					ToastUtil.showToast(result.getContent());
				} else {
					resultList.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					List<SearchKeyWordResult.SearchResult> data = result.getData();
					// Null data leaves the list visible but appends nothing, posts no refresh and
					// does not save the keyword.
					if (data != null) {
						hideKeyboard();
						// The keyword is saved only after a successful reply with data, so failing
						// searches never enter the suggestions.
						searchHistory.addSearchHistory(keyword);
						// 刷新搜索建议
						Set<String> history = searchHistory.getHistory();
						if (history != null) {
							historyItems.clear();
							historyItems.addAll(history);
						}
						resultItems.addAll(data);
						// The adapter is notified from SearchHandler, not here; the same message
						// also rebuilds the suggestions.
						handler.sendEmptyMessage(MSG_REFRESH);
					}
				}
			}
		}
	}

	/**
	 * 数据刷新Handler
	 */
	private static class SearchHandler extends
			WeakHandler<GoodsSearchActivity> {

		public SearchHandler(GoodsSearchActivity act) {
			super(act);
		}

		@Override
		protected void dispatchMessage(final GoodsSearchActivity activity, final Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				// The list refresh comes first, then initSuggestions reloads historyItems and sets
				// a fresh suggestion adapter.
				activity.goodsAdapter.notifyDataSetChanged();
				activity.initSuggestions();
				break;
			default:
				break;
			}
		}
	}
	
}
