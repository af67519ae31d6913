/*
 * Shows one shop product: reads a goodId extra, and on every onStart asks ShopApi for the detail,
 * the matching goods and the cart count. Replies arrive in MallGoodDetailsCallback, which copies
 * them into fields and shared lists and posts a message to MallGoodDetailsHandler, where views are
 * bound or adapters refreshed. The detail fills the name, prices, collect icon, latest comment and
 * HTML description, and starts a one-second countdown once when a promotion price is set. Reviews
 * are paged in a full-screen popup, and purchase or add-to-cart hands the specifications and
 * property names to ProductOptionActivity.
 */
package com.eltalin.xys.controller.newpackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.CollocationAdapter;
import com.eltalin.xys.adapter.GoodCommentAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.ProductOptionActivity;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.CollocationResult;
import com.eltalin.xys.model.entry.CollocationResult.RecommendGoods;
import com.eltalin.xys.model.entry.GoodDetailResult;
import com.eltalin.xys.model.entry.GoodDetailResult.GoodData;
import com.eltalin.xys.model.entry.GoodDetailResult.GoodData.Comment;
import com.eltalin.xys.model.entry.GoodDetailResult.GoodData.Properties;
import com.eltalin.xys.model.entry.GoodDetailResult.GoodData.Specification;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.newEntry.CartItemResult;
import com.eltalin.xys.model.newEntry.GoodCommentResult;
import com.eltalin.xys.model.newEntry.GoodCommentResult.GoodComment;
import com.eltalin.xys.util.DateUtil;
import com.eltalin.xys.util.DisplayUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.AutoViewFlipper;
import com.eltalin.xys.view.EmojiImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 商品详细信息页面
 */
public class MallGoodDetailsActivity extends BaseActivity implements OnClickListener {

    /**
     * Message codes read in MallGoodDetailsHandler.dispatchMessage; the values only have to differ
     * from one another.
     */
    private static final int MSG_COLLOCATION_CHANGED = 1;
    private static final int MSG_BIND_DETAIL = 2;
    private static final int MSG_COMMENTS_CHANGED = 3;
    static final int MSG_RELOAD_COMMENTS = 4;
    static final int MSG_COUNTDOWN = 5;
    private static final int MSG_CART_CHANGED = 7;
    static final int MSG_TOP_BAR = 8;
    /**
     * Request code checked in onActivityResult, where a RESULT_OK reply fetches the detail,
     * matching goods and cart count again.
     */
    public static final int REQUEST_LOGIN = 6;
    /**
     * Last successful detail reply; null until onGoodDetail succeeds, and while it is null
     * bindGoodData, purchase and add-to-cart do nothing.
     */
    private GoodData goodData;
    private int goodId;
    /**
     * 0 means not collected, as bindGoodData reads it; any other value is shown as collected.
     */
    private int collectState;
    /**
     * Cart count from onCartItem; 0 hides the badge in whichever top bar is shown.
     */
    private int cartCount;
    PopupWindow commentPopup;
    private RelativeLayout topBarLayout;
    private RelativeLayout scrollTopBarLayout;
    private ImageView topBackButton;
    private ImageView scrollBackButton;
    private TextView topCartCount;
    private TextView scrollCartCount;
    /**
     * Promotion end as epoch milliseconds, parsed from getPromoteEnd and compared with
     * System.currentTimeMillis on each countdown tick.
     */
    private long promoteEndTime;
    private AutoViewFlipper pictureFlipper;
    private LinearLayout detailContainer;
    private CollocationAdapter goodsAdapter;
    private ScrollView scrollView;
    private TextView nameText;
    private TextView currentPriceText;
    private TextView originalPriceText;
    private TextView salesCountText;
    private TextView promotionLimitText;
    private TextView reviewButton;
    private TextView commentContentText;
    private TextView commentTimeText;
    private WebView descWebView;
    private ImageView collectButton;
    private TextView putCartButton;
    private TextView purchaseButton;
    private ListView commentListView;
    private GoodCommentAdapter commentAdapter;
    private PagingScrollListener commentPager;
    SwipeRefreshLayout commentRefreshLayout;
    /**
     * Cleared and refilled on each detail reply, so the reload in every onStart never doubles the
     * entries; passed to ProductOptionActivity.
     */
    private List<Specification> specifications = new ArrayList<>();
    /**
     * Backing list of the review popup adapter; a reply for page 1 clears it, later pages are
     * appended.
     */
    private List<GoodComment> comments = new ArrayList<>();
    /**
     * Review page to request next; refreshComments resets it to 1, and a reply while it is 1 or
     * lower replaces the list instead of appending.
     */
    int page = 1;
    private int pageSize = 10;
    private int reviewCount = 0;
    private ShopApi goodsApi = new ShopApi(new MallGoodDetailsCallback());
    WeakHandler<MallGoodDetailsActivity> uiHandler = new MallGoodDetailsHandler(this);
    /**
     * Shared by reference with goodsAdapter, so onCollocation refills it in place and then only
     * has to notify.
     */
    List<RecommendGoods> collocationGoods = new ArrayList<>();


    /**
     * Shows the bar for the unscrolled page and hides the other; each bar has its own badge, so
     * the count is written to the visible one.
     */
    private void showTopBar() {
        topBarLayout.setVisibility(View.VISIBLE);
        scrollTopBarLayout.setVisibility(View.GONE);
        if (cartCount == 0) {
            topCartCount.setVisibility(View.GONE);
        } else {
            topCartCount.setVisibility(View.VISIBLE);
            topCartCount.setText(String.valueOf(cartCount));
        }
    }

    /**
     * Mirror of showTopBar for the bar used once the page has scrolled, writing the count into
     * that bar's badge.
     */
    private void showScrollBar() {
        topBarLayout.setVisibility(View.GONE);
        scrollTopBarLayout.setVisibility(View.VISIBLE);
        if (cartCount == 0) {
            scrollCartCount.setVisibility(View.GONE);
        } else {
            scrollCartCount.setVisibility(View.VISIBLE);
            scrollCartCount.setText(String.valueOf(cartCount));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_good_details);
        Bundle extras = getIntent().getExtras();
        // Without extras goodId stays 0 and every request is still sent with it.
        if (extras != null) {
            goodId = extras.getInt("goodId");
        }
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so the detail, matching goods and cart count are
        // fetched each time.
        loadGoodDetail();
    }

    /**
     * Copies goodData into the views; it runs for every MSG_BIND_DETAIL, so each step must give
     * the same result when repeated, which is why the countdown has its own started flag.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void bindGoodData() {
        if (goodData != null) {
            List<String> pictures = goodData.getPictures();
            if (pictures != null) {
                pictureFlipper.setPictures(pictures, ScaleType.CENTER_CROP);
            }
            setGoodsNameText(goodData.getGoodsName());
            // Prices are shown as the raw values with a yuan sign in front.
            currentPriceText.setText("¥" + goodData.getShopPrice());
            originalPriceText.setText("¥" + goodData.getMarketPrice());
            salesCountText.setText(String.valueOf(goodData.getSalesNumber()));
            // A promotion price of 0 means no promotion: the limit text is hidden and no countdown
            // starts.
            if (goodData.getPromotePrice() != 0) {
                // Long.parseLong throws NumberFormatException if the end field is not an integer
                // string.
                promoteEndTime = Long.parseLong(goodData.getPromoteEnd());
                // 详情会在每次onStart时重新加载，倒计时只启动一次
                if (!countdownStarted && timer != null) {
                    // timer is null after cancelTimers, so once the promotion has expired or the
                    // screen is destroyed no schedule is attempted; scheduling on a cancelled
                    // Timer would throw IllegalStateException.
                    countdownStarted = true;
                    // First tick at once (delay 0), then every 1000 ms.
                    timer.schedule(countdownTask, 0L, 1000L);
                }
            } else {
                promotionLimitText.setVisibility(View.GONE);
            }
            // The tag mirrors the icon shown and is what onClick reads to choose between adding
            // and removing.
            collectState = goodData.getIsCollect();
            if (collectState == 0) {
                collectButton.setTag(R.drawable.collection_is_not_click);
                collectButton.setImageResource(R.drawable.collection_is_not_click);
            } else {
                collectButton.setTag(R.drawable.click_on_the_collection);
                collectButton.setImageResource(R.drawable.click_on_the_collection);
            }
            // Kept so onClick can show a toast instead of the review popup when the count is 0.
            reviewCount = goodData.getReviewsNumber();
            if (reviewCount == 0) {
                reviewButton.setText("暂时没有评价");
            } else {
                reviewButton.setText("查看全部评价(" + goodData.getReviewsNumber() + ")");
            }
            Comment comment = goodData.getComment();
            if (comment != null) {
                String addTime = comment.getAddTime();
                // The line is set only when addTime is non-empty, and reads as the user name, a
                // slash, then the seconds timestamp rendered as yyyy/MM/dd.
                if (!TextUtils.isEmpty(addTime)) {
                    commentTimeText.setText(new StringBuilder(String.valueOf(comment.getUserName())).append("/").append(DateUtil.formatTimestampSeconds(addTime, "yyyy/MM/dd")).toString());
                }
                commentContentText.setText(comment.getContent());
            }
            String goodsDesc = goodData.getGoodsDesc();
            WebSettings webSettings = descWebView.getSettings();
            webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
            // The description is arbitrary HTML from the detail reply, and scripts in it are
            // allowed to run.
            webSettings.setJavaScriptEnabled(true);
            if (goodsDesc != null) {
                // Adding width=100% to each img tag scales description pictures to the WebView
                // width; only tags written exactly as "<img " are matched.
                String htmlDesc = goodsDesc.replace("<img ", "<img width=100% ");
                // Loaded as a string with an empty base URL, in UTF-8.
                descWebView.loadDataWithBaseURL("", htmlDesc, "text/html", "UTF-8", "");
                descWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            }
        }
    }

    private Timer timer = new Timer();
    private TimerTask countdownTask = new MallGoodDetailsTimerTask(this);
    private boolean countdownStarted;

    /**
     * Cancels the task and the timer and nulls both, so a second call, from expiry and then
     * onDestroy, skips both branches, and bindGoodData's null check stops any new schedule.
     */
    private void cancelTimers() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Puts two placeholder characters in front and covers them with the image span, so the icon
     * shows before the name; e.g. "Tea" becomes "**Tea" with the span over indices 0 and 1, and a
     * null name shows as "null".
     */
    private void setGoodsNameText(String goodsName) {
        Drawable d = getResources().getDrawable(R.drawable.commodity_group_purchase);
        EmojiImageSpan emojiImageSpan = new EmojiImageSpan(d);
        SpannableString spannableString = new SpannableString("**" + goodsName);
        spannableString.setSpan(emojiImageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        nameText.setText(spannableString);
    }

    private void initViews() {
        pictureFlipper = (AutoViewFlipper) findViewById(R.id.mall_good_details_views);
        int screenWidth = DisplayUtil.getScreenWidth(this);
        // Square picture area: both width and height equal the screen width.
        pictureFlipper.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        scrollView = (ScrollView) findViewById(R.id.mall_scroll);
        scrollView.setOnTouchListener(new MallGoodDetailsTouchListener(this));
        findViewById(R.id.mall_good_detail_contact_service).setOnClickListener(this);
        collectButton = (ImageView) findViewById(R.id.mall_good_detail_collect);
        collectButton.setOnClickListener(this);
        putCartButton = (TextView) findViewById(R.id.mall_good_detail_put_cart);
        putCartButton.setOnClickListener(this);
        purchaseButton = (TextView) findViewById(R.id.mall_good_detail_purchase);
        purchaseButton.setOnClickListener(this);
        detailContainer = (LinearLayout) findViewById(R.id.mall_good_details);
        initTopBar();
        // The detail section comes from its own layout and is added to the container;
        // initDetailViews must run before any bindGoodData call, which uses the views it finds.
        View view = getLayoutInflater().inflate(R.layout.item_mall_good_detail, null);
        initDetailViews(view);
        detailContainer.addView(view);
    }

    /**
     * Picks the bar by scroll offset in pixels: scrollY 151 shows the scroll bar, 150 or less the
     * top bar.
     */
    private void updateTopBar() {
        if (scrollView.getScrollY() > 150) {
            showScrollBar();
        } else {
            showTopBar();
        }
    }

    private void initTopBar() {
        topBarLayout = (RelativeLayout) findViewById(R.id.details_top);
        scrollTopBarLayout = (RelativeLayout) findViewById(R.id.details_top_scroll);
        topBackButton = (ImageView) topBarLayout.findViewById(R.id.mall_cart_top_back);
        scrollBackButton = (ImageView) scrollTopBarLayout.findViewById(R.id.mall_cart_top_back_scroll);
        topCartCount = (TextView) topBarLayout.findViewById(R.id.mall_cart_count);
        scrollCartCount = (TextView) scrollTopBarLayout.findViewById(R.id.mall_cart_count_scroll);
        topBarLayout.findViewById(R.id.mall_cart_layout).setOnClickListener(this);
        scrollTopBarLayout.findViewById(R.id.mall_cart_layout_scroll).setOnClickListener(this);
        topBackButton.setOnClickListener(this);
        scrollBackButton.setOnClickListener(this);
    }

    private void initDetailViews(View view) {
        GridView gridView = (GridView) view.findViewById(R.id.mall_good_detail_grid);
        gridView.setFocusable(false);
        goodsAdapter = new CollocationAdapter(this, collocationGoods, gridView);
        gridView.setAdapter(goodsAdapter);
        gridView.setOnItemClickListener(new MallGoodDetailsItemClickListener(this));
        nameText = (TextView) view.findViewById(R.id.mall_good_detail_name);
        currentPriceText = (TextView) view.findViewById(R.id.mall_good_detail_current_price);
        originalPriceText = (TextView) view.findViewById(R.id.mall_good_detail_original_price);
        salesCountText = (TextView) view.findViewById(R.id.mall_good_detail_sale_count);
        promotionLimitText = (TextView) view.findViewById(R.id.promotion_limit_date);
        reviewButton = (TextView) view.findViewById(R.id.mall_good_detail_comment_review);
        commentContentText = (TextView) view.findViewById(R.id.mall_good_detail_comment_content);
        commentTimeText = (TextView) view.findViewById(R.id.mall_good_detail_comment_time);
        descWebView = (WebView) view.findViewById(R.id.mall_webview);
        reviewButton.setOnClickListener(this);
    }

    private void loadGoodDetail() {
        // Three separate requests, each reply handled by its own callback method.
        goodsApi.search_details(goodId, DisplayUtil.getScreenWidth(this));
        goodsApi.collocation(goodId, DisplayUtil.getScreenWidth(this));
        goodsApi.getCartNumber();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mall_good_detail_contact_service:
                // Opens a phone call to the service number with ACTION_CALL.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000-0000-00")));
                break;
            case R.id.mall_good_detail_collect:
                // Collecting needs a logged-in user; otherwise the registration flow starts and
                // the tap ends there.
                if (!UserConfig.getInstance().isLoggedIn()) {
                    UserConfig.getInstance().ensureRegistrationComplete(this);
                    break;
                }
                // Unboxes the tag set in bindGoodData or in a collection callback. Until a detail
                // has arrived there is no tag, and the tap does nothing.
                if (collectButton.getTag() == null) {
                    break;
                }
                // The tag holds a drawable id; the not-collected icon means this tap adds, any
                // other value means it removes.
                if ((Integer) collectButton.getTag() == R.drawable.collection_is_not_click) {
                    goodsApi.addCollection(goodId);
                } else {
                    goodsApi.removeCollection(goodId);
                }
                break;
            case R.id.mall_good_detail_purchase:
                // Purchase does not require login, unlike add-to-cart below; both open
                // ProductOptionActivity and differ only in the mode string.
                if (goodData != null) {
                    // Null when the detail has no property list, and then nothing opens.
                    List<String> properties = getPropertyNames();
                    if (properties != null) {
                        ProductOptionActivity.start(this, specifications, goodData.getGoodsThumb(), goodData.getGoodsName(), goodData.getMarketPrice(), goodData.getShopPrice(), goodData.getPromotePrice(), goodData.getGoodsId(), (ArrayList<String>) properties, "purchase");
                    }
                }
                break;
            case R.id.mall_good_detail_put_cart:
                if (!UserConfig.getInstance().isLoggedIn()) {
                    UserConfig.getInstance().ensureRegistrationComplete(this);
                    break;
                }
                if (goodData != null) {
                    List<String> properties = getPropertyNames();
                    if (properties != null) {
                        ProductOptionActivity.start(this, specifications, goodData.getGoodsThumb(), goodData.getGoodsName(), goodData.getMarketPrice(), goodData.getShopPrice(), goodData.getPromotePrice(), goodData.getGoodsId(), (ArrayList<String>) properties, "addToCart");
                    }
                }
                break;
            case R.id.mall_cart_top_back:
                finish();
                break;
            case R.id.mall_cart_layout:
            case R.id.mall_cart_layout_scroll:
                MallCartActivity.start(this);
                break;
            case R.id.mall_cart_top_back_scroll:
                finish();
                break;
            case R.id.mall_good_detail_comment_review:
                if (reviewCount == 0) {
                    ToastUtil.showToast("暂时没有评价");
                } else {
                    showCommentPopup(detailContainer);
                }
                break;
        }
    }

    /**
     * Needs goodData to be non-null. Collects the names of the non-null properties and returns
     * null, not an empty list, when there is no property list; the result is a new ArrayList,
     * which is why the cast in onClick holds.
     */
    private List<String> getPropertyNames() {
        List<Properties> properties = goodData.getProperties();
        if (properties != null) {
            List<String> list = new ArrayList<>();
            for (Properties properties2 : properties) {
                if (properties2 != null) {
                    list.add(properties2.getName());
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Each call builds a new full-screen popup and a new adapter over the shared comments list,
     * wires dismiss, pull-to-refresh and paging, then loads page 1.
     */
    private void showCommentPopup(View view) {
        View popupView = getLayoutInflater().inflate(R.layout.activity_good_all_evalution, null);
        commentListView = (ListView) popupView.findViewById(R.id.good_all_eva_list);
        commentAdapter = new GoodCommentAdapter(this, comments);
        commentListView.setAdapter(commentAdapter);
        commentPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        commentPopup.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0, 0);
        popupView.findViewById(R.id.cancle_button).setOnClickListener(new MallGoodDetailsDismissListener(this));
        commentRefreshLayout = (SwipeRefreshLayout) popupView.findViewById(R.id.good_comment_refresh_view);
        commentRefreshLayout.setOnRefreshListener(new MallGoodDetailsRefreshListener(this));
        commentRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The paging listener works with the same pageSize used for review requests.
        commentPager = new PagingScrollListener(commentAdapter, commentListView, pageSize, false, false);
        commentPager.setPageListener(new MallGoodDetailsPageListener(this));
        refreshComments();
    }

    /**
     * commentPager must exist, so this only works after showCommentPopup; clearing the pager and
     * resetting page before the request makes the page-1 reply replace the list.
     */
    private void refreshComments() {
        commentPager.clearLoadedPages();
        page = 1;
        requestComments();
    }

    final void requestComments() {
        goodsApi.goodsReview(goodId, page, pageSize);
    }

    /**
     * Launches this screen with the given goodId as the only extra.
     */
    public static void start(Context context, int goodId) {
        Intent intent = new Intent(context, MallGoodDetailsActivity.class);
        intent.putExtra("goodId", goodId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
                if (resultCode == RESULT_OK) {
                    loadGoodDetail();
                }
                break;
        }
    }

    /**
     * Holds the activity through WeakHandler and does the view work that callbacks and listeners
     * post as messages.
     */
    private static class MallGoodDetailsHandler extends WeakHandler<MallGoodDetailsActivity> {

        public MallGoodDetailsHandler(MallGoodDetailsActivity owner) {
            super(owner);
        }

        @Override
        @SuppressLint("NewApi")
        protected void dispatchMessage(MallGoodDetailsActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_COLLOCATION_CHANGED:
                    activity.goodsAdapter.notifyDataSetChanged();
                    break;
                case MSG_BIND_DETAIL:
                    activity.bindGoodData();
                    break;
                case MSG_COMMENTS_CHANGED:
                    activity.commentAdapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD_COMMENTS:
                    activity.refreshComments();
                    break;
                case MSG_COUNTDOWN:
                    // Remaining time is promoteEndTime minus now; e.g. an end 90,000 ms away gives
                    // 90000, which is formatted into the limit text, while 0 or less cancels the
                    // timers and leaves the last text shown.
                    long currentTimeMillis = System.currentTimeMillis();
                    long countdownTime = activity.promoteEndTime - currentTimeMillis;
                    if (countdownTime <= 0) {
                        activity.cancelTimers();
                    } else {
                        String timeInfo = DateUtil.formatDate(countdownTime, "HH时mm分ss秒");
                        if (!TextUtils.isEmpty(timeInfo)) {
                            activity.promotionLimitText.setText("特惠限时: " + timeInfo);
                        }
                    }
                    break;
                case MSG_CART_CHANGED:
                    // Cart changes and top-bar messages both end in updateTopBar, which shows the
                    // right bar and writes the current count into its badge.
                    activity.updateTopBar();
                    break;
                case MSG_TOP_BAR:
                    activity.updateTopBar();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each method acts only on a non-null reply with status 1; any other reply leaves the previous
     * state unchanged.
     */
    private class MallGoodDetailsCallback extends ShopResultAdapter {

        @Override
        public void onGoodComments(GoodCommentResult response) {
            super.onGoodComments(response);
            if (response != null && response.getStatus() == 1) {
                List<GoodComment> data = response.getData();
                // page 1 or lower means a fresh load, so earlier reviews are dropped before the
                // new ones are added.
                if (page <= 1) {
                    comments.clear();
                }
                if (data != null) {
                    comments.addAll(data);
                }
                uiHandler.sendEmptyMessage(MSG_COMMENTS_CHANGED);
            }
        }

        @Override
        public void onGoodDetail(GoodDetailResult response) {
            super.onGoodDetail(response);
            if (response != null && response.getStatus() == 1) {
                // The detail and its specifications are stored here and bound later on the
                // handler.
                goodData = response.getData();
                specifications.clear();
                specifications.addAll(response.getData().getSpecification());
                uiHandler.sendEmptyMessage(MSG_BIND_DETAIL);
            }
        }

        @Override
        public void onCollocation(CollocationResult response) {
            super.onCollocation(response);
            if (response != null && response.getStatus() == 1) {
                // Replaces the matching goods in place so the adapter, which shares the list, sees
                // the new items.
                collocationGoods.clear();
                collocationGoods.addAll(response.getData());
                uiHandler.sendEmptyMessage(MSG_COLLOCATION_CHANGED);
            }
        }

        @Override
        public void onCollectionAdded(StatusResult response) {
            super.onCollectionAdded(response);
            if (response != null && response.getStatus() == 1) {
                // Updates the button directly; the new tag makes the next tap remove the
                // collection.
                collectButton.setTag(R.drawable.click_on_the_collection);
                collectButton.setImageResource(R.drawable.click_on_the_collection);
            }
        }

        @Override
        public void onCollectionRemoved(StatusResult response) {
            super.onCollectionRemoved(response);
            if (response != null && response.getStatus() == 1) {
                // Resetting the tag makes the next tap add the collection again.
                collectButton.setTag(R.drawable.collection_is_not_click);
                collectButton.setImageResource(R.drawable.collection_is_not_click);
            }
        }

        @Override
        public void onCartItem(CartItemResult response) {
            super.onCartItem(response);
            if (response != null && response.getStatus() == 1) {
                // Stored for the bars and shown via MSG_CART_CHANGED.
                cartCount = response.getNumber();
                uiHandler.sendEmptyMessage(MSG_CART_CHANGED);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks run once the screen is gone.
        cancelTimers();
    }

}
