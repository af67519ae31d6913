/*
 * Shows a grid of goods for one category, with a left dropdown that picks a sub-category and a
 * right dropdown that picks a sort order. Loading runs in two steps. The header request for the
 * intent's catId returns sub-categories, which CategoryResultCallback copies into catHeaders and
 * signals through CategoryHandler; applyCategoryHeaders then clears the grid and asks for page 1
 * of the first sub-category sorted by "sale". Goods replies are appended to the goods list that
 * the grid adapter shares, and the handler tells the adapter to redraw. Both dropdowns reuse one
 * inflated popup view, and activePopup records which one is showing so dismissPopup can close it
 * and reset the arrows.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.CategoryGridAdapter;
import com.eltalin.xys.adapter.SearchResultGridAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.CatHeaderResult;
import com.eltalin.xys.model.entry.SearchResult;
import com.eltalin.xys.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

public class GoodCategoryListActivity extends BaseActivity implements View.OnClickListener {
    private GridView goodsGrid;
    private LinearLayout allLayout;
    //menu index
    private LinearLayout categoryLayout;
    private LinearLayout classLayout;
    private ImageView changeImg;
    private ImageView classImg;
    TextView categoryTv;
    TextView classTv;
    private View popupView;
    private GridView popupGrid;
    private View spaceArea;
    private CategoryGridAdapter popupAdapter;

    /**
     * Page number sent with each goods request; loadFirstPage and applyCategoryHeaders reset it to
     * 1.
     */
    int page = 1;
    /**
     * Sort key sent with goods requests, one of sortKeys; applyCategoryHeaders resets it to "sale"
     * on every header load.
     */
    String sort = "sale";
    //grid data
    private List<String> catNames = new ArrayList<>();
    /**
     * Sort labels shown in the right dropdown, index-aligned with sortKeys, so label i goes with
     * key i.
     */
    private List<String> classNames = new ArrayList<>();
    /**
     * Sub-category ids, index-aligned with catNames and rebuilt from catHeaders on each header
     * load.
     */
    private List<Integer> catIds = new ArrayList<>();
    private List<String> sortKeys = new ArrayList<>();
    /**
     * Passed by reference to the grid adapter, so it is only changed in place with clear and
     * addAll and never reassigned.
     */
    List<SearchResult.SearchData> goods = new ArrayList<>();
    private List<CatHeaderResult.CatHeader> catHeaders = new ArrayList<>();

    /**
     * Parent category from the intent, used only for header requests; goods requests use
     * currentCatId instead.
     */
    private int catId;
    private SearchResultGridAdapter adapter;

    private PagingScrollListener loadMoreHelper;
    private String type;

    /**
     * Replies from this API arrive in CategoryResultCallback, which hands them to the handler
     * before any view or adapter is touched.
     */
    private ShopApi api = new ShopApi(new CategoryResultCallback());

    WeakHandler<GoodCategoryListActivity> handler = new CategoryHandler(this);

    private static final int MSG_HEADER_READY = 1;
    private static final int MSG_DATA_CHANGED = 2;
    /**
     * Package-visible so code outside this class can ask the handler to rerun loadFirstPage.
     */
    static final int MSG_RELOAD = 3;

    private static final int PAGE_SIZE = 10;
    private String title;

    SwipeRefreshLayout refreshLayout;
    /**
     * Sub-category whose goods are requested; set to the first header's id by
     * applyCategoryHeaders.
     */
    int currentCatId;
    private PopupWindow categoryPopup;
    private PopupWindow classPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_category_list);
        // Without extras, catId stays 0, title stays null and the action bar is not customised.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            catId = extras.getInt("catId");
            customCommonActionBar(title);
        }
        // initViews must run before loadFirstPage, because loadFirstPage uses loadMoreHelper,
        // which initViews creates.
        initViews();
        loadFirstPage();
        initSortOptions();
    }


    private void initViews() {
        allLayout = (LinearLayout) findViewById(R.id.good_category_all_layout);
        //menu index
        categoryLayout = (LinearLayout) findViewById(R.id.good_category_layout);
        classLayout = (LinearLayout) findViewById(R.id.good_class_layout);
        changeImg = (ImageView) findViewById(R.id.good_change_img);
        classImg = (ImageView) findViewById(R.id.good_class_img);
        categoryTv = (TextView) findViewById(R.id.good_category_tv);
        classTv = (TextView) findViewById(R.id.good_class_tv);
        //grid adapter
        goodsGrid = (GridView) findViewById(R.id.good_category_gridview);
        adapter = new SearchResultGridAdapter(this, goods, goodsGrid);
        goodsGrid.setAdapter(adapter);
        goodsGrid.setOnItemClickListener(new GoodCategoryItemClickListener(this));

        loadMoreHelper = new PagingScrollListener(adapter, goodsGrid, 10, false, false);
        loadMoreHelper.setPageListener(new GoodCategoryPageListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.category_refresh_view);
        refreshLayout.setOnRefreshListener(new GoodCategoryRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        categoryLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);

        // Inflated once with no parent and shared by both popups; each open wraps it in a new
        // PopupWindow.
        popupView = LayoutInflater.from(this).inflate(R.layout.good_category_list_popwindow, null);
        spaceArea = popupView.findViewById(R.id.space_area);
        // Tapping the empty area under the dropdown grid closes the dropdown through onClick.
        spaceArea.setOnClickListener(this);

    }

    /**
     * Restarts from page 1: loaded-page state is cleared and the header is asked for again; goods
     * follow once it arrives.
     */
    private void loadFirstPage() {
        // Paging state is cleared here; the goods list itself is cleared later, in
        // applyCategoryHeaders, once the header reply arrives.
        loadMoreHelper.clearLoadedPages();
        page = 1;
        // When the header arrives, applyCategoryHeaders clears the goods and requests page 1
        // for the first sub-category.
        api.getCatHeader(catId);
    }

    /**
     * Goods replies are appended in onCatGoods, so any caller starting a fresh listing must clear
     * goods first, as applyCategoryHeaders does.
     */
    final void requestGoods() {
        api.getCatGoods(currentCatId, sort, page, PAGE_SIZE, DisplayUtil.getScreenWidth(this));
    }

    /**
     * Labels and keys are added in the same order, so index 0 pairs the first label with "sale",
     * the default that applyCategoryHeaders restores.
     */
    private void initSortOptions() {
        classNames.add("销量");
        classNames.add("新品");
        classNames.add("价格");
        classNames.add("综合");
        classTv.setText(classNames.get(0).toString());
        sortKeys.add("sale");
        sortKeys.add("new");
        sortKeys.add("price");
        sortKeys.add("all");
    }

    /**
     * Closes any open dropdown first, since catNames and catIds are rebuilt here.
     */
    private void applyCategoryHeaders() {
        dismissPopup();
        catNames.clear();
        catIds.clear();
        // Goods are cleared here because onCatGoods only appends.
        goods.clear();
        // Example: headers (12,"A") and (15,"B") give catNames [A,B] and catIds [12,15]; then
        // currentCatId becomes 12 and page 1 sorted by "sale" is requested.
        for (int i = 0; i < catHeaders.size(); i++) {
            String catName = catHeaders.get(i).getCatName();
            int catId = catHeaders.get(i).getCatId();

            catNames.add(catName);
            catIds.add(catId);
        }
        // onCatHeader does not check for an empty list, so an empty one is handled here.
        if (catHeaders.isEmpty()) {
            adapter.notifyDataSetChanged();
            return;
        }
        categoryTv.setText(catHeaders.get(0).getCatName());
        // Same label as classNames index 0, matching the "sale" sort set below.
        classTv.setText("销量");

        currentCatId = catHeaders.get(0).getCatId();
        sort = "sale";
        page = 1;
        requestGoods();
    }

    @Override
    public void onClick(View v) {
        // Each tab toggles its own dropdown. Tapping left while the right one is open dismisses
        // the right one and nulls it, so activePopup is null and the left one opens. Tapping left
        // again finds activePopup set and closes it.
        switch (v.getId()) {
            case R.id.good_category_layout:
                LogUtil.e("ZYL", "左边");
                categoryLayout.setSelected(true);
                classLayout.setSelected(false);
                if (classPopup != null) {
                    classPopup.dismiss();
                    classPopup = null;
                    activePopup = null;
                }
                if (activePopup == null) {
                    changeImg.setBackgroundResource(R.drawable.global_arrow_top2_1);
                    classImg.setBackgroundResource(R.drawable.mall_drop_down2_1);
                    // A new PopupWindow is built on every open; dismissPopup leaves categoryPopup
                    // non-null, so a later right-tab tap dismisses it again and clears it.
                    categoryPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    activePopup = categoryPopup;
                    type = "category";
                    showPopup(catNames, type, catIds, null);
                }
                else {
                    dismissPopup();
                }

                break;
            case R.id.good_class_layout:
                categoryLayout.setSelected(false);
                classLayout.setSelected(true);
                classLayout.setTag(2);
                if (categoryPopup != null) {
                    categoryPopup.dismiss();
                    categoryPopup = null;
                    activePopup = null;
                }
                if (activePopup == null) {
                    changeImg.setBackgroundResource(R.drawable.mall_drop_down2_1);
                    classImg.setBackgroundResource(R.drawable.global_arrow_top2_1);
                    classPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    activePopup = classPopup;
                    type = "class";
                    showPopup(classNames, type, null, sortKeys);
                }
                else {
                    dismissPopup();
                }
                break;
            case R.id.space_area:
                // popupView is set in initViews, so this test only guards a click that arrives
                // before then.
                if (popupView != null) {
                    dismissPopup();
                }
                break;
            case R.id.return_back:
                finish();
                break;
        }
    }

    private PopupWindow activePopup = null;

    /**
     * Does nothing when no dropdown is showing; otherwise it resets both arrows to the closed
     * image and deselects both tabs.
     */
    final void dismissPopup() {
        if (activePopup != null) {
            activePopup.dismiss();
            activePopup = null;
            classImg.setBackgroundResource(R.drawable.mall_drop_down2_1);
            changeImg.setBackgroundResource(R.drawable.mall_drop_down2_1);
            categoryLayout.setSelected(false);
            classLayout.setSelected(false);
        }
    }

    /**
     * Exactly one of catIds and sortKeys is non-null: the category dropdown passes ids, the sort
     * dropdown passes keys. The item listener gets type and both lists to tell which was tapped.
     * activePopup must be set before this call.
     */
    private void showPopup(List<String> categoryList, String type, List<Integer> catIds, List<String> sortKeys) {
        popupGrid = (GridView) popupView.findViewById(R.id.drop_caegory_gridview);
        popupAdapter = new CategoryGridAdapter(this, categoryList);
        popupGrid.setAdapter(popupAdapter);
        activePopup.showAsDropDown(allLayout);
        popupGrid.setOnItemClickListener(new GoodCategoryFilterItemClickListener(this, type, categoryList, catIds, sortKeys));
    }

    /**
     * Only replies with status 1 are acted on; a null reply or any other status is dropped without
     * notice.
     */
    private class CategoryResultCallback extends ShopResultAdapter {
        @Override
        public void onCatHeader(CatHeaderResult result) {
            super.onCatHeader(result);
            if (result != null && result.getStatus() == 1) {
                List<CatHeaderResult.CatHeader> res = result.getData();
                // Replaces the previous headers rather than merging, so each header load starts
                // the sub-category list over.
                catHeaders.clear();
                catHeaders.addAll(res);
                handler.sendEmptyMessage(MSG_HEADER_READY);
            }
        }

        @Override
        public void onCatGoods(SearchResult result) {
            super.onCatGoods(result);
            if (result != null && result.getStatus() == 1) {
                List<SearchResult.SearchData> goodList = result.getData();
                if (goodList != null) {
                    // Appends the page to the shared list; the redraw happens when the handler
                    // receives MSG_DATA_CHANGED.
                    goods.addAll(goodList);
                    handler.sendEmptyMessage(MSG_DATA_CHANGED);
                }
            }
        }
    }

    private static class CategoryHandler extends WeakHandler<GoodCategoryListActivity> {

        public CategoryHandler(GoodCategoryListActivity context) {
            super(context);
        }

        @Override
        protected void dispatchMessage(GoodCategoryListActivity context, Message msg) {
            switch (msg.what) {
                case MSG_HEADER_READY:
                    context.applyCategoryHeaders();
                    break;
                case MSG_DATA_CHANGED:
                    context.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    context.loadFirstPage();
                    break;
            }
        }
    }

    enum MenuSide {

        MenuLeft, MenuRight;
    }

    /**
     * Puts "title" and "catId", the two extras onCreate reads.
     */
    public static void start(Context context, String title, int catId) {
        Intent goodCategoryListIntent = new Intent(context, GoodCategoryListActivity.class);
        goodCategoryListIntent.putExtra("title", title);
        goodCategoryListIntent.putExtra("catId", catId);
        context.startActivity(goodCategoryListIntent);
    }
}
