/*
 * Gives ShopApi.ShopListener a base in which every callback is an empty no-op, so a subclass
 * overrides only the shop results it uses. The callbacks mix result types from the entry and
 * newEntry packages, and several callbacks have parallel names, one for each package, such as
 * onOrderPaid with OrderPayResult and onNewOrderPaid with NewOrderPayResult. Every method carries
 * @Override, so a renamed or removed callback breaks compilation here, and a new abstract callback
 * needs a stub here.
 */
package com.eltalin.xys.model.adapter;

import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.entry.AdvertiseResult;
import com.eltalin.xys.model.entry.AdvertisementResult;
import com.eltalin.xys.model.entry.BuyLimitResult;
import com.eltalin.xys.model.entry.CartListResult;
import com.eltalin.xys.model.entry.CatHeaderResult;
import com.eltalin.xys.model.entry.CategoryListResult;
import com.eltalin.xys.model.entry.CircleBannerResult;
import com.eltalin.xys.model.entry.CollectionList;
import com.eltalin.xys.model.entry.CollocationResult;
import com.eltalin.xys.model.entry.CountCartResult;
import com.eltalin.xys.model.entry.GoodDetailResult;
import com.eltalin.xys.model.entry.GoodEvalutionResult;
import com.eltalin.xys.model.entry.GoodOrderListResult;
import com.eltalin.xys.model.entry.GoodsClassifyResult;
import com.eltalin.xys.model.entry.HotSaleResult;
import com.eltalin.xys.model.entry.LogisticsInformationResult;
import com.eltalin.xys.model.entry.MallListResult;
import com.eltalin.xys.model.entry.MyMallVipRankResult;
import com.eltalin.xys.model.entry.OrderPayResult;
import com.eltalin.xys.model.entry.SearchKeyWordResult;
import com.eltalin.xys.model.entry.SearchResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.newEntry.ActivitiesResult;
import com.eltalin.xys.model.newEntry.BrandDetailResult;
import com.eltalin.xys.model.newEntry.BrandListResult;
import com.eltalin.xys.model.newEntry.CartItemResult;
import com.eltalin.xys.model.newEntry.EvaluationImageResult;
import com.eltalin.xys.model.newEntry.GoodCommentResult;
import com.eltalin.xys.model.newEntry.GoodOrderResult;
import com.eltalin.xys.model.newEntry.NewCountCartResult;
import com.eltalin.xys.model.newEntry.NewOrderPayResult;
import com.eltalin.xys.model.newEntry.ShoppingGoodsResult;
import com.eltalin.xys.model.newEntry.SubjectGoodResult;

public class ShopResultAdapter implements ShopApi.ShopListener {
    /**
     * onCircleBanners takes the same CircleBannerResult type that CircleResultAdapter receives
     * through onCircleBannerLoaded.
     */
    @Override
    public void onCircleBanners(CircleBannerResult result) {

    }

    @Override
    public void onGoodDetail(GoodDetailResult result) {

    }

    @Override
    public void onGoodEvaluations(GoodEvalutionResult result) {

    }

    /**
     * onCollections takes CollectionList, while onCollectionAdded and onCollectionRemoved report
     * only a StatusResult.
     */
    @Override
    public void onCollections(CollectionList list) {

    }

    @Override
    public void onFlashSale(BuyLimitResult result) {

    }

    @Override
    public void onHotSales(HotSaleResult result) {

    }

    @Override
    public void onOrderList(GoodOrderListResult result) {

    }

    /**
     * Cart results are spread across onCartList, onCartItemDeleted, onCartCount, onCartUpdated,
     * onCartItem, onNewCartCount and onCartAdded, and each needs its own override.
     */
    @Override
    public void onCartList(CartListResult result) {

    }

    @Override
    public void onCartItemDeleted(StatusResult result) {

    }

    @Override
    public void onSearchKeyWords(SearchKeyWordResult result) {

    }

    @Override
    public void onCategoryList(CategoryListResult result) {

    }

    @Override
    public void onAdvertiseList(AdvertiseResult result) {

    }

    @Override
    public void onMallList(MallListResult list) {

    }

    @Override
    public void onGoodsClassify(GoodsClassifyResult result) {

    }

    @Override
    public void onVipRank(MyMallVipRankResult result) {

    }

    @Override
    public void onCollectionAdded(StatusResult result) {

    }

    @Override
    public void onCommentPosted(StatusResult result) {

    }

    /**
     * onCartCount uses CountCartResult from entry, while onNewCartCount further down uses
     * NewCountCartResult from newEntry.
     */
    @Override
    public void onCartCount(CountCartResult result) {

    }

    /**
     * onOrderPaid and onOrderPay both take OrderPayResult but are distinct callbacks, so
     * overriding one leaves the other a no-op.
     */
    @Override
    public void onOrderPaid(OrderPayResult result) {

    }

    @Override
    public void onLogistics(LogisticsInformationResult result) {

    }

    @Override
    public void onPackageExchanged(StatusResult result) {

    }

    /**
     * onStatus is a general StatusResult callback, distinct from the named status callbacks such
     * as onCartItemDeleted.
     */
    @Override
    public void onStatus(StatusResult result) {

    }

    @Override
    public void onOrderPay(OrderPayResult result) {

    }

    /**
     * SearchResult arrives through onSearchGoods, onCatGoods, onHotList, onBrandGoods and
     * onSearchResult. Each is a separate entry point with its own default no-op.
     */
    @Override
    public void onSearchGoods(SearchResult result) {

    }

    @Override
    public void onCatHeader(CatHeaderResult result) {

    }

    @Override
    public void onCollocation(CollocationResult result) {

    }

    /**
     * onAdvertisements and onAdvertisementByType share AdvertisementResult, while onAdvertiseList
     * uses the separate AdvertiseResult type.
     */
    @Override
    public void onAdvertisements(AdvertisementResult result) {

    }

    @Override
    public void onCatGoods(SearchResult result) {

    }

    @Override
    public void onSubjectGoods(SubjectGoodResult result) {

    }

    @Override
    public void onBrandDetail(BrandDetailResult result) {

    }

    @Override
    public void onHotList(SearchResult result) {

    }

    /**
     * onGoodComments uses GoodCommentResult from newEntry, separate from onGoodEvaluations, which
     * takes GoodEvalutionResult.
     */
    @Override
    public void onGoodComments(GoodCommentResult result) {

    }

    @Override
    public void onBrandList(BrandListResult result) {

    }

    @Override
    public void onBrandGoods(SearchResult result) {

    }

    @Override
    public void onShoppingGoods(ShoppingGoodsResult result) {

    }

    @Override
    public void onAdvertisementByType(AdvertisementResult result) {

    }

    @Override
    public void onCollectionRemoved(StatusResult result) {

    }

    @Override
    public void onCommentUploadDeleted(StatusResult result) {

    }

    /**
     * onNewOrderPaid and onNewOrderPay mirror onOrderPaid and onOrderPay but carry
     * NewOrderPayResult.
     */
    @Override
    public void onNewOrderPaid(NewOrderPayResult result) {

    }

    @Override
    public void onNewOrderPay(NewOrderPayResult result) {

    }

    @Override
    public void onCartUpdated(StatusResult result) {

    }

    @Override
    public void onCartItem(CartItemResult result) {

    }

    @Override
    public void onGoodOrder(GoodOrderResult result) {

    }

    @Override
    public void onNewCartCount(NewCountCartResult result) {

    }

    @Override
    public void onActivities(ActivitiesResult result) {

    }

    /**
     * onOrderCancelled and onOrderDeleted each report only a StatusResult through separate
     * callbacks.
     */
    @Override
    public void onOrderCancelled(StatusResult result) {

    }

    @Override
    public void onCartAdded(StatusResult result) {

    }

    @Override
    public void onSearchResult(SearchResult result) {

    }

    /**
     * onEvaluationImages carries EvaluationImageResult, while onCommentUploadDeleted reports a
     * removal only as a StatusResult.
     */
    @Override
    public void onEvaluationImages(EvaluationImageResult result) {

    }

    @Override
    public void onOrderDeleted(StatusResult result) {

    }
}
