/*
 * Builds the mall home page: it inflates the layout and binds two lists, a grid and a banner
 * flipper to adapters over lists held in fields. On every onStart it asks ShopApi for the cart
 * count, banners, advertisements, brand sales and hot items. Results arrive in MallDataCallback,
 * which refills the shared lists or cartCount and posts a message id to MallHandler. The handler
 * then notifies the matching adapter, rebuilds the banner or updates the cart badge. Taps go to
 * separate listener classes or to onClick, and the views they touch are created in onCreateView,
 * which the fragment lifecycle runs before onStart.
 */
package com.eltalin.xys.controller.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.AdvertisementListAdapter;
import com.eltalin.xys.adapter.AdvertisementAdapter;
import com.eltalin.xys.adapter.HotSellAdapter;
import com.eltalin.xys.controller.base.BaseMainFragment;
import com.eltalin.xys.controller.newpackage.GoodCategoryListActivity;
import com.eltalin.xys.controller.newpackage.MallBrandChoicenessActivity;
import com.eltalin.xys.controller.newpackage.MallCartActivity;
import com.eltalin.xys.controller.newpackage.MallYouthActivity;
import com.eltalin.xys.controller.newpackage.SearchFilterActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.AdvertisementResult;
import com.eltalin.xys.model.entry.Banner;
import com.eltalin.xys.model.entry.CircleBannerResult;
import com.eltalin.xys.model.entry.SearchResult;
import com.eltalin.xys.model.newEntry.CartItemResult;
import com.eltalin.xys.util.DisplayUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.AutoViewFlipper;
import com.eltalin.xys.view.MultiGridView;
import com.eltalin.xys.view.MultiListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MallMainFragment extends BaseMainFragment implements View.OnClickListener{
    /**
     * Message ids posted by MallDataCallback; in dispatchMessage each one picks the single section
     * of the page to redraw.
     */
    private static final int MSG_ADVERTISEMENT_UPDATED = 1;
    private static final int MSG_BANNER_UPDATED = 2;
    private static final int MSG_SEARCH_UPDATED = 3;
    private static final int MSG_BRAND_UPDATED = 4;
    private static final int MSG_CART_UPDATED = 5;

    private AdvertisementAdapter   advertiseAdapter;
    private AdvertisementListAdapter activeAdapter;
    private HotSellAdapter        hotSellAdapter;

    private MultiListView   advertiseList;
    private MultiListView   activeList;
    private MultiGridView   hotSellGrid;

    private TextView                filterButton;
    private RelativeLayout  postageLayout; // 包邮
    private RelativeLayout  hotsaleLayout; // 热销
    private TextView                cartCountView;
    private AutoViewFlipper bannerFlipper;



    private LinearLayout    maleToyLayout, femaleToyLayout, doubleSexyLayout,
                                    contraceptionLayout, sexyLingerieLayout, allBrandsLayout;

    private List<Banner>    bannerList = new ArrayList<>();
    /**
     * Package-visible so GoodsClickListener can read the tapped entry; the same object is handed
     * to HotSellAdapter, so it is only ever refilled in place, never replaced.
     */
    List<SearchResult.SearchData> searchDataList = new ArrayList<>();
    /**
     * Package-visible so RefreshRunnable can stop its spinner.
     */
    SwipeRefreshLayout refreshLayout;

    /**
     * Every view update from network results goes through this handler, which hands the fragment
     * back as the owner argument of dispatchMessage.
     */
    private WeakHandler<MallMainFragment>   handler     = new MallHandler(this);
    /**
     * Every ShopApi result for this page is delivered to the MallDataCallback given here.
     */
    private ShopApi mallModel   = new ShopApi(new MallDataCallback());

    /**
     * Shared with the adapters and the click listeners, so a list position maps straight to an
     * index in these lists.
     */
    List<AdvertisementResult.Advertisement> advertisements  = new ArrayList<>(); // 广告
    List<AdvertisementResult.Advertisement> brandSaleList       = new ArrayList<>(); // 品牌特卖


    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View layout =  inflater.inflate(R.layout.fragment_main_page1, container, false);

        initViews(layout);

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so every section is reloaded whenever the page comes
        // back, not only on creation.
        loadData();
    }

    private void initViews(View layout) {
        initRefresh(layout);
        filterButton    = (TextView)layout.findViewById(R.id.shuaixuan);
        advertiseList   = (MultiListView)layout.findViewById(R.id.main_mall_advertise_list);
        activeList            = (MultiListView)layout.findViewById(R.id.main_mall_active_list);
        hotSellGrid     = (MultiGridView)   layout.findViewById(R.id.main_mall_hot_sell);

        // The adapters get the field lists themselves, so after the callbacks clear and add items,
        // notifyDataSetChanged is enough to redraw.
        advertiseAdapter   = new AdvertisementAdapter(getActivity(), advertisements, advertiseList);
        activeAdapter   = new AdvertisementListAdapter(getActivity(), brandSaleList, activeList);
        hotSellAdapter  = new HotSellAdapter(getActivity(), searchDataList);

        advertiseList.setAdapter(advertiseAdapter);
        advertiseList.setOnItemClickListener(new AdvertisementClickListener(this));
        activeList.setAdapter(activeAdapter);

        activeList.setOnItemClickListener(new BrandSaleClickListener(this));

        hotSellGrid.setAdapter(hotSellAdapter);
        hotSellGrid.setOnItemClickListener(new GoodsClickListener(this));

        filterButton.setOnClickListener(this);
        postageLayout       = (RelativeLayout)layout.findViewById(R.id.main_mall_kide_postage);
        hotsaleLayout        = (RelativeLayout)layout.findViewById(R.id.main_mall_kide_hotsale);
        postageLayout.setOnClickListener(this);
        hotsaleLayout.setOnClickListener(this);

        layout.findViewById(R.id.actionbar_mall_cart_layout).setOnClickListener(this);
        cartCountView       = (TextView)layout.findViewById(R.id.actionbar_mall_cart_count);
        // The badge stays hidden until a positive cart count arrives through MSG_CART_UPDATED.
        cartCountView.setVisibility(View.GONE);

        bannerFlipper = (AutoViewFlipper)layout.findViewById(R.id.mall_autoflip_banner_view);

        advertiseList.setFocusable(false);
        activeList.setFocusable(false);
        hotSellGrid.setFocusable(false);

        maleToyLayout   = (LinearLayout) layout.findViewById(R.id.male_toy);  // 男玩具
        femaleToyLayout   = (LinearLayout) layout.findViewById(R.id.female_toy);// 女玩具
        doubleSexyLayout   = (LinearLayout) layout.findViewById(R.id.double_sexy);// 双人性趣
        contraceptionLayout   = (LinearLayout) layout.findViewById(R.id.contraception_measures); // 避孕安全
        sexyLingerieLayout  = (LinearLayout) layout.findViewById(R.id.sexy_lingerie); //性感内衣
        allBrandsLayout =  (LinearLayout) layout.findViewById(R.id.all_brands);// 全部品牌

        maleToyLayout.setOnClickListener(this);
        femaleToyLayout.setOnClickListener(this);
        doubleSexyLayout.setOnClickListener(this);
        contraceptionLayout.setOnClickListener(this);
        sexyLingerieLayout.setOnClickListener(this);
        allBrandsLayout.setOnClickListener(this);

    }

    /**
     * Receives ShopApi results, treating status 1 as success. Each override writes only its own
     * list or count, then posts a message instead of touching views directly.
     */
    private class MallDataCallback extends ShopResultAdapter {

        @Override
        public void onCartItem(CartItemResult data) {
            super.onCartItem(data);
            // A null result and a non-success status both reset the count to 0, which the handler
            // shows as a hidden badge; only status 1 takes the server's number.
            if(data == null) {
                cartCount = 0;
                handler.sendEmptyMessage(MSG_CART_UPDATED);
            }else if(data.getStatus() != 1) {
                cartCount = 0;
                handler.sendEmptyMessage(MSG_CART_UPDATED);
            }else {
                cartCount = data.getNumber();
                handler.sendEmptyMessage(MSG_CART_UPDATED);
            }
        }

        @Override
        public void onCircleBanners(CircleBannerResult data) {
            // A null result or a null banner list leaves the old banners in place. A failed status
            // shows the response's content text as a toast, which no other callback here does.
            if(data == null) {
                return;
            }else if(data.getStatus() == 1) {
                List<Banner> list = data.getBannerlist();
                if(list != null) {
                    bannerList.clear();
                    bannerList.addAll(list);
                    handler.sendEmptyMessage(MSG_BANNER_UPDATED);
                }
            }else {
                ToastUtil.showToast(data.getContent());
            }
        }

        @Override
        public void onAdvertisements(AdvertisementResult result) {
            super.onAdvertisements(result);
            // Any failure keeps the previous advertisements on screen and sends no message.
            if(result == null || result.getStatus() != 1 || result.getData() == null){
                return;
            }
            advertisements.clear();
            advertisements.addAll(result.getData());
            handler.sendEmptyMessage(MSG_ADVERTISEMENT_UPDATED);
        }

        @Override
        public void onAdvertisementByType(AdvertisementResult result) {
            super.onAdvertisementByType(result);
            // As with advertisements, a failure leaves the brand sale list untouched.
            if(result == null || result.getStatus() != 1 || result.getData() == null){
                return;
            }
            brandSaleList.clear();
            brandSaleList.addAll(result.getData());
            handler.sendEmptyMessage(MSG_BRAND_UPDATED);
        }

        @Override
        public void onHotList(SearchResult result) {
            super.onHotList(result);
            // With status 1 but null data, the old items are kept, yet the update message is still
            // sent below.
            if(result == null || result.getStatus() != 1){
                return;
            }

            List<SearchResult.SearchData>   dataList    = result.getData();
            if(dataList != null) {
                searchDataList.clear();
                searchDataList.addAll(dataList);
            }
            handler.sendEmptyMessage(MSG_SEARCH_UPDATED);
        }
    }
    private void initRefresh(View layout) {
        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.main_mall_refresh_view);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The spinner cycles through these four colours while refreshing.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                                       android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void loadData() {
        // The five requests are independent; each callback writes only its own field, so the page
        // doesn't depend on the order of the replies.
        mallModel.getCartNumber();
        mallModel.banner();
        mallModel.getAdvertisementList(0);
        mallModel.getAdvertisementListByType(1);
        // The screen width from DisplayUtil is the argument to the hot list request.
        mallModel.getHotList(DisplayUtil.getScreenWidth(getActivity()));
    }

    /**
     * Written by onCartItem and read by the handler when MSG_CART_UPDATED arrives.
     */
    private int cartCount   = 0;


    /**
     * A static nested class holds no implicit reference to the fragment; the fragment is reached
     * only through the owner argument.
     */
    private static class MallHandler extends WeakHandler<MallMainFragment> {
        public MallHandler(MallMainFragment owner) {
            super(owner);
        }

        @Override
        protected void dispatchMessage(MallMainFragment owner, Message msg) {
            switch (msg.what){
                case MSG_SEARCH_UPDATED:
                    owner.hotSellAdapter.notifyDataSetChanged();
                    break;
                case MSG_BANNER_UPDATED:
                    owner.refreshBanners();
                    break;
                case MSG_CART_UPDATED:
                    // A count of zero or less hides the badge; a count of 3, for example, shows
                    // the text "3".
                    if(owner.cartCount <= 0) {
                        owner.cartCountView.setVisibility(View.GONE);
                    }else {
                        owner.cartCountView.setVisibility(View.VISIBLE);
                        owner.cartCountView.setText(String.valueOf(owner.cartCount));
                    }
                    break;
                case MSG_ADVERTISEMENT_UPDATED:
                    owner.advertiseAdapter.notifyDataSetChanged();
                    break;
                case MSG_BRAND_UPDATED:
                    owner.activeAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Passes the same bannerList to both calls, so the images and the click targets come from one
     * list.
     */
    private void refreshBanners() {
        bannerFlipper.setImagesByUrl(bannerList);
        bannerFlipper.setOnBannerClickListener(bannerList, new MallBannerFlipListener(this));
    }

    @Override
    public void onClick(View v) {
        // Every view registered in initViews with this fragment as its listener lands here, and
        // its id picks the screen to open.
        switch (v.getId()){
            case R.id.actionbar_mall_cart_layout:
                MallCartActivity.start(getActivity());
                break;
            case R.id.shuaixuan:
                startActivity(new Intent(getActivity(), SearchFilterActivity.class));
                break;
            case R.id.main_mall_kide_postage:
                // The two shortcut rows open the same listing screen, told apart only by the type
                // strings "baoyou" and "top".
                MallYouthActivity.startByType(getActivity(), "baoyou");
                break;
            case R.id.main_mall_kide_hotsale:
                MallYouthActivity.startByType(getActivity(), "top");
                break;
            case R.id.male_toy:
                // Each category row opens the category list with a display title and a fixed
                // category id, such as 50 here.
                GoodCategoryListActivity.start(getActivity(),"男性玩具", 50);
                break;
            case R.id.female_toy:
                GoodCategoryListActivity.start(getActivity(),"女性玩具", 24);
                break;
            case R.id.double_sexy:
                GoodCategoryListActivity.start(getActivity(),"双人情趣", 1);
                break;
            case R.id.contraception_measures:
                GoodCategoryListActivity.start(getActivity(),"避孕安全", 61);
                break;
            case R.id.sexy_lingerie:
                GoodCategoryListActivity.start(getActivity(),"情趣内衣", 69);
                break;
            case R.id.all_brands:
                MallBrandChoicenessActivity.start(getActivity());
                break;
        }
    }

    /**
     * Left empty, so event messages delivered here change nothing on this page.
     */
    @Override
    public void onEventMainThread(Message message) {

    }


    // True when the string is a non-empty run of digits
    boolean isNumeric(String str){
        // A new Pattern is compiled on each call, and matches() must cover the whole string, so
        // "123" passes while "12a", "-5" and " 7" fail.
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

}
