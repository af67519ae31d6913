/*
 * Builds shop requests against one endpoint and routes each decoded reply back to a single
 * ShopListener. Each public method makes an ApiRequest on ApiRequest.Urls.catUrl, sets an action
 * name and its parameters, and hands it to the NetworkRequestManager singleton together with the
 * class the reply is decoded into and a small callback that holds this ShopApi. When the reply
 * arrives, the callback reads this object's listener field and calls one listener method with the
 * decoded result. orderCommentUpload is the one method that sends a file through upload instead of
 * requestObject. No method returns a value or keeps per-request state, so two requests that end in
 * the same listener method, such as quickBuy and quickBuy_shippingFee, cannot be told apart by the
 * listener.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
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

import app.image.ApiRequest;

import java.io.File;

/**
 * 商城接口
 */
public class ShopApi extends ModelStub {

	/**
	 * Package-private so the callback classes in this package, such as SearchCallback, can read
	 * it; each reads it when a reply arrives rather than when the request was sent, and calls it
	 * with no null check, so a null listener makes their onResult throw a NullPointerException.
	 */
	ShopListener listener;

	/**
	 * Stores the listener unchecked; callbacks reach it only through this instance, so one ShopApi
	 * reports to one listener at a time.
	 */
	public ShopApi(ShopListener listener) {
		this.listener = listener;
	}

	/**
	 * Every method is abstract, so an implementation must supply bodies for all of them even if it
	 * only issues a few requests; each argument is the object NetworkRequestManager decoded from
	 * the reply.
	 */
	public interface ShopListener {
		void onCircleBanners(CircleBannerResult circleBannerResult);
		void onAdvertisements(AdvertisementResult advertisementResult);
		void onAdvertisementByType(AdvertisementResult advertisementResult);
		void onCategoryList(CategoryListResult categoryListResult);
		/**
		 * search reports here through SearchGoodsForwarder; getCatGoods goes through
		 * CatGoodsForwarder to onCatGoods instead.
		 */
		void onSearchGoods(SearchResult result);
		void onSearchKeyWords(SearchKeyWordResult keyWordResult);
		//商品详情 
		void onGoodDetail(GoodDetailResult goodDetailResult);
		//商品评价 
		void onGoodEvaluations(GoodEvalutionResult goodEvalutionResult);
		//添加收藏 
		void onCollectionAdded(StatusResult statusResult);
		//取消收藏
		void onCollectionRemoved(StatusResult statusResult);
		//收藏列表 
		void onCollections(CollectionList statusResult); 
		//新版本   限时抢购..热销    
		void onFlashSale(BuyLimitResult buyLimitResult);
		void onLogistics(LogisticsInformationResult logisticsLisResult);
		void onHotSales(HotSaleResult hotSaleResult);
		void onGoodsClassify(GoodsClassifyResult goodsClassify);
		void onCartList(CartListResult cartLisResult);//购物车清单
		void onCartCount(CountCartResult countCartResult);//购物车数量
		void onAdvertiseList(AdvertiseResult advertiseResult);
		//商品搜索
		void onMallList(MallListResult mallList);
		/**
		 * orderOperate with type "del" ends here through OperationStatusRelay.
		 */
		void onOrderDeleted(StatusResult statusResult); 
		//一部分新接口
		void onOrderList(GoodOrderListResult goodOrderListResult);
		/**
		 * orderPay reports here through OrderPayRelay; cart_submitaddress2 also decodes an
		 * OrderPayResult but uses OrderPayResultRelay.
		 */
		void onOrderPay(OrderPayResult orderPayResult);
		void onOrderCancelled(StatusResult statusResult); 
		void onOrderPaid(OrderPayResult orderPayR);
		
		/**
		 * orderComment's StatusResult arrives through CommentPostedForwarder.
		 */
		void onCommentPosted(StatusResult statusResult);
		/**
		 * exchangePackage reports through RequestStatusRelay.
		 */
		void onPackageExchanged(StatusResult statusResult);
		/**
		 * cart_add reports through CartAddedForwarder.
		 */
		void onCartAdded(StatusResult statusResult);
		/**
		 * deleteUpload reports through CommentUploadDeletedForwarder.
		 */
		void onCommentUploadDeleted(StatusResult statusResult);
		void onActivities(ActivitiesResult activitiesR); 
		void onGoodOrder(GoodOrderResult goodPurchaseOD);
		void onCartItem(CartItemResult cartAddPurchaseR);
		/**
		 * Reached from addOrderByItem through OrderPayCallback.
		 */
		void onNewOrderPay(NewOrderPayResult orderPayR);
		/**
		 * Reached from cart_submitaddress through NewOrderPaidCallback.
		 */
		void onNewOrderPaid(NewOrderPayResult orderPayR); 
		/**
		 * Reached from cart_cartOperate through CartUpdateCallback.
		 */
		void onCartUpdated(StatusResult statusResult);
		/**
		 * Reached from cart_delete_cartOperate through CartDeleteCallback.
		 */
		void onCartItemDeleted(StatusResult statusResult);
		/**
		 * Reached from getBrandGoods through BrandGoodsCallback.
		 */
		void onBrandGoods(SearchResult brandGoodsR); 
		void onBrandDetail(BrandDetailResult brandDetailResult);
		/**
		 * Both quickBuy and quickBuy_shippingFee end here, through ShoppingGoodsCallback and
		 * QuickBuyCallback.
		 */
		void onShoppingGoods(ShoppingGoodsResult shoppingGoodsResult);//快速购买
		void onNewCartCount(NewCountCartResult countCartResult); 
		/**
		 * getCatGoods reports here through CatGoodsForwarder.
		 */
		void onCatGoods(SearchResult result); 
		void onSubjectGoods(SubjectGoodResult subjectGoodR);
		/**
		 * Reached from goodsReview through GoodCommentCallback.
		 */
		void onGoodComments(GoodCommentResult goodCommentR);
		void onEvaluationImages(EvaluationImageResult evaluationImageR ); 
		/**
		 * Reached from getHotList through HotListCallback; getHotSale uses another callback and
		 * result class.
		 */
		void onHotList(SearchResult hotListR); 
		/**
		 * Reached from getBrandList through BrandListCallback.
		 */
		void onBrandList(BrandListResult brandListR );
		/**
		 * Reached from buttonGoodsList through SearchCallback.
		 */
		void onSearchResult(SearchResult searchR);
		void onVipRank(MyMallVipRankResult myMallVipRankR);
		//搭配页面
		void onCollocation(CollocationResult collocationR);
		void onCatHeader(CatHeaderResult catHeaderR);
		/**
		 * confirmReceipt reports here through ShopStatusRelay.
		 */
		void onStatus(StatusResult statusR); 
	}

	/**
	 * -按钮商品列表
	 * @param page 页数
	 * @param size 每页几条记录
	 * @param width 缩减大小
	 */
	public void buttonGoodsList(int page,int size,int width) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "buttonGoodsList").put("page", page).put("size", size).put("width", width);
		// The reply decodes as SearchResult and reaches onSearchResult through SearchCallback;
		// search decodes the same class but uses a different callback.
		NetworkRequestManager.getInstance().requestObject(request,SearchResult.class,new SearchCallback(this));
	}

	/**
	 * -限购商品
	 */
	public void flashSale() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// Only the action is sent; the reply decodes as BuyLimitResult and goes to a
		// BuyLimitForwarder holding this instance.
		request.put("action", "getFlashSale"); 
		NetworkRequestManager.getInstance().requestObject(request,BuyLimitResult.class,new BuyLimitForwarder(this));
	}  

	/**
	 * -热销列表
	 */
	public void getHotList(final int width) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getHotList") .put("width", width);
		// The reply decodes as SearchResult and reaches onHotList through HotListCallback.
		NetworkRequestManager.getInstance().requestObject(request,SearchResult.class,new HotListCallback(this));
	}

	/**
	 * -热销列表
	 */
	public void getHotSale(final int width) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getHotList") .put("width", width);
		// Sends exactly the request getHotList sends, action getHotList plus width, but decodes
		// the reply as HotSaleResult and uses HotSaleForwarder, so the two methods differ only in
		// result class and callback.
		NetworkRequestManager.getInstance().requestObject(request,HotSaleResult.class,new HotSaleForwarder(this));
	}

	/**
	 *分类商品列表
	 */
	public void getCatGoods(final int catId,final String order,final int page,final int size,final int width) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// catId goes out as its decimal string, so 12 is sent as "12", while page, size and width
		// go to put as ints; getCatHeader sends its catId as an int.
		request.put("action", "getCatGoods").put("catId", String.valueOf(catId)).put("order", order).put("page", page).put("size", size).put("width", width);
		NetworkRequestManager.getInstance().requestObject(request,SearchResult.class,new CatGoodsForwarder(this));
	} 
	/**
	 * -旧版本广告接口
	 * @param type 1按钮 2启动页广告 3分类广告，
	 */
	public void getAdvertisementList(int type) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getAdList").put("type", type);
		// The reply decodes as AdvertisementResult and goes to AdvertisementListForwarder.
		NetworkRequestManager.getInstance().requestObject(request,AdvertisementResult.class,new AdvertisementListForwarder(this));
	}

	/**
	 * 新版本广告
	 */
	public void advertisementList() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// Sends nothing but the action and decodes into AdvertiseResult, a different class from
		// the AdvertisementResult that the getAdList requests produce.
		request.put("action", "advertisementList");
		NetworkRequestManager.getInstance().requestObject(request,AdvertiseResult.class,new AdvertiseRelay(this));
	}

	/**
	 * -获取商品属性列表
	 */
	public void goodsClassify(int id) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "cat_list").put("id", id);
		// The action is cat_list and id is the only parameter; the reply decodes as
		// GoodsClassifyResult.
		NetworkRequestManager.getInstance().requestObject(request,GoodsClassifyResult.class,new GoodsClassifyForwarder(this));
	} 
	/**
	 * -旧版本广告2
	 * @param type 1按钮 2启动页广告 3分类广告，
	 */
	public void getAdvertisementListByType(int type) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getAdList") .put("type", type);
		// Same action and type as getAdvertisementList and the same result class; only the
		// callback differs, AdvertisementByTypeForwarder instead of AdvertisementListForwarder.
		NetworkRequestManager.getInstance().requestObject(request,AdvertisementResult.class,new AdvertisementByTypeForwarder(this));
	}

	/**
	 * -获取头部信息
	 * @param catId 商品分类id
	 */
	public void getCatHeader(int catId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getCatHeader") .put("catId", catId);
		// catId is put as an int here, unlike getCatGoods, which converts it to a string first.
		NetworkRequestManager.getInstance().requestObject(request,CatHeaderResult.class,new CatHeaderForwarder(this));
	}

	/**
	 * -搭配购买
	 * @param goodsId 商品id
	 * @param orderId 订单id
	 */
	public void collocation(int goodsId, int orderId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "collocation").put("goodsId", goodsId) .put("orderId", orderId);
		// Both ids go out as ints; the reply decodes as CollocationResult.
		NetworkRequestManager.getInstance().requestObject(request,CollocationResult.class,new CollocationForwarder(this));
	}

	/**
	 * -商品搜索列表
	 * @param keywords 关键词
	 * @param page 页数
	 * @param size 每页几条记录   
	 * @param width 缩减大小
	 */
	public void search(String keywords, int page,int size,int width) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// A null keywords value is passed to put unchanged, and put leaves a null value out.
		request.put("action", "search").put("keywords", keywords) .put("page", page).put("size", size).put("width", width);
		// The reply decodes as SearchResult like buttonGoodsList, but goes through
		// SearchGoodsForwarder rather than SearchCallback.
		NetworkRequestManager.getInstance().requestObject(request,SearchResult.class,new SearchGoodsForwarder(this));
	}

	/**
	 * 物流信息查询
	 * @param orderId 订单id
	 */
	public void orderPost(int orderId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "orderPost") .put("orderId", orderId);
		// The lookup carries only orderId; the reply decodes as LogisticsInformationResult.
		NetworkRequestManager.getInstance().requestObject(request,LogisticsInformationResult.class,new LogisticsForwarder(this));
	} 
	/**
	 * 我的vip等级
	 */
	public void myRank() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "myRank");
		// Only the action is sent, so nothing the caller passes shapes the result; it decodes as
		// MyMallVipRankResult.
		NetworkRequestManager.getInstance().requestObject(request,MyMallVipRankResult.class,new MyMallVipRankForwarder(this));
	}

	/**
	 * -搜素查询关键词
	 * @param keywords 关键词
	 * @param page 从第几页开始，
	 * @param size 每页几条记录，
	 * @param sort 排序字段，
	 * @param order 排序顺序，升序和降序 asc/desc
	 */
	public void search_pro_name(String keywords, int page,int size,String sort,String order) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "search_pro_name").put("keywords", keywords) .put("page", page).put("size", size).put("sort", sort).put("order", order);
		// sort and order are sent exactly as given; seach_name builds the same request with both
		// fixed.
		NetworkRequestManager.getInstance().requestObject(request,SearchKeyWordResult.class,new ProductNameSearchForwarder(this));
	}
	
	/**
	 * -撕兑换包
	 * @param key 兑换码
	 */
	public void exchangePackage(String key) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "exchange_package").put("key", key) ;
		// The action is exchange_package, and key is sent as given; the reply is a plain
		// StatusResult.
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new RequestStatusRelay(this));
	}
	
	
	/**
	 * -搜素查询关键词（按销量降序）
	 * @param keywords 关键词
	 * @param page 起始页数
	 * @param size 每页大小
	 */
	public void seach_name(String keywords, int page,int size) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "search_pro_name").put("keywords", keywords) .put("page", page).put("size", size).put("sort", "sales_number").put("order", "desc");
		// Fixes sort and order, so seach_name(k, 1, 20) sends the same fields as
		// search_pro_name(k, 1, 20, "sales_number", "desc"); only the callback,
		// NameSearchForwarder, differs.
		NetworkRequestManager.getInstance().requestObject(request,SearchKeyWordResult.class,new NameSearchForwarder(this));
	}
	
	
	/**
	 * -删除评论上传图片
	 * @param type 商品活动类型 默认传0
	 * @param orderId 订单id
	 * @param id 图片id
	 */
	public void deleteUpload(int type,int orderId, int id) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "commentUploadDelete").put("type", type).put("orderId", orderId).put("id", id);
		// The action is commentUploadDelete; all three ints are always sent, so a caller with no
		// activity type still has to pass a value.
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new CommentUploadDeletedForwarder(this));
	}
	
	 /**
	 * -商品详情
	 * @param id 商品id
	 * @param width 缩减大小
	 */
	public void search_details(int id,int width) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "search_details").put("id", id) .put("width", width);
		// The action is search_details with the item id and width; the reply decodes as
		// GoodDetailResult.
		NetworkRequestManager.getInstance().requestObject(request,GoodDetailResult.class,new GoodDetailForwarder(this));
	} 
	 
	 /**
	 * -商品上传图片
	 * @param orderId 订单id
	 * @param goodsId 商品id
	 * @param file 文件
	 */
	public void orderCommentUpload(int orderId, int goodsId, File file) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "orderCommentUpload").put("orderId", orderId).put("goodsId", goodsId);
		// No result class is given to upload; the file goes under the form field name "file", and
		// EvaluationImageResponseParser, built on this instance, receives the response.
		NetworkRequestManager.getInstance().upload(request,  "file", file, new EvaluationImageResponseParser(this));
	} 
	 
	 /**
	 * -订单商品评价
	 * @param orderId 订单id 
	 * @param comment 评价内容
	 */
	public void orderComment(int orderId, String comment) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "orderComment").put("comment", comment).put("orderId", orderId);
		// Both values are sent as given; the reply decodes as StatusResult.
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new CommentPostedForwarder(this));
	}
	
	/**
	 * -商城活动
	 */
	public void shopActivity() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "shopActivity");
		// Only the action is sent; the reply decodes as ActivitiesResult.
		NetworkRequestManager.getInstance().requestObject(request,ActivitiesResult.class,new ActivitiesRelay(this));
	}
		
	/**
	 *-商品评论
	 * @param id 商品id
	 */
	public void loadGoodEvaluation(int id,int page,int size) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "goods_review").put("id", id).put("page", page).put("size", size);
		// The request is the same goods_review call that goodsReview sends; here the reply decodes
		// as GoodEvalutionResult.
		NetworkRequestManager.getInstance().requestObject(request,GoodEvalutionResult.class,new GoodEvaluationForwarder(this));
	} 

	/**
	 *-商品评论
	 * @param id 商品id
	 */
	public void goodsReview(int id,int page,int size) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "goods_review").put("id", id).put("page", page).put("size", size);
		// Identical request to loadGoodEvaluation, but the reply decodes as GoodCommentResult and
		// reaches onGoodComments through GoodCommentCallback.
		NetworkRequestManager.getInstance().requestObject(request,GoodCommentResult.class,new GoodCommentCallback(this));
	} 
	
	/**
	 * -轮播banner
	 */
	public void banner() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "banner").put("type", "android");
		// type is always the string android here, so a caller cannot ask for another banner type.
		NetworkRequestManager.getInstance().requestObject(request,CircleBannerResult.class,new ShopBannerForwarder(this));
	} 
	
	/**
	 * 添加收藏 
	 * @param goodId goodId
	 */
	public void addCollection(int goodId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "editCollection").put("type", "add").put("id", goodId);
		// editCollection with type add; removeCollection sends the same action with type del.
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new CollectionAddedForwarder(this));
	}
	/**
	 * 取消收藏
	 * @param goodId goodId
	 */
	public void removeCollection(int goodId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "editCollection").put("type", "del").put("id", goodId);
		// Same action as addCollection with type del; each direction has its own callback.
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new CollectionRemovedForwarder(this));
	}
	
	/**
	 * 收藏商品列表
	 */
	public void collectionList(int page,int size) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "collectionList").put("page", page).put("size", size);
		// Paged by page and size; the reply decodes as CollectionList.
		NetworkRequestManager.getInstance().requestObject(request,CollectionList.class,new CollectionListForwarder(this));
	}
	/**
	 * 	商品分类
	 * 
	 */
	public void category() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "categoryList") ;
		// Only the action is sent; the reply decodes as CategoryListResult.
		NetworkRequestManager.getInstance().requestObject(request,CategoryListResult.class,new CategoryListForwarder(this));
	}
	/**
	 * -购物车清单
	 * 
	 */
	public void cart_list() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "cart_list") ;
		// Only the action is sent; the reply decodes as CartListResult.
		NetworkRequestManager.getInstance().requestObject(request,CartListResult.class,new CartListForwarder(this));
	}
	/**
	 * 加入购物车
	 */
	public void cart_add(int buNum,int goodId,String guiGeId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// cartOperate with type add; guiGeId is sent under attrId and buNum under number, and
		// referer is the int 0, where the addOrder requests send the string android.
		request.put("action", "cartOperate") .put("type", "add").put("number", buNum).put("goodsId", goodId).put("attrId", guiGeId).put("referer",0);
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new CartAddedForwarder(this));
	} 
	/**
	 * -商品搜索
	 * @param id 商品id
	 * @param sort 排序类型：price_basis  sales_number(排序)   comment_count  evaluate_score
	 * @param page 页数
	 * @param size 每条多少条数据
	 * @param order  排序：desc / asc
	 */
	public void proId(int id,String sort,int page,int size,String order) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "search_pro_id").put("id", id).put("size", size).put("page", page).put("sort", sort).put("order", order);
		// The action is search_pro_id, and sort and order are sent as given; the reply decodes as
		// MallListResult through MallListRelay.
		NetworkRequestManager.getInstance().requestObject(request,MallListResult.class,new MallListRelay(this));
	}
	
	/**
	 * 	待评价商品
	 * @param orderId 订单id
	 */
	public void getCommentGoods(int orderId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getCommentGoods").put("orderId",orderId);
		// Only orderId is sent; the reply decodes as GoodOrderResult.
		NetworkRequestManager.getInstance().requestObject(request,GoodOrderResult.class,new GoodOrderRelay(this));
	}

	/**
	 * 	-获取订单列表
	 * @param page 页数
	 * @param size 每页多少条数据
	 * @param type 订单类型
	 */
	public void getOrderList(int page,int size,int type) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getOrderList").put("page", page).put("size", size).put("type", type);
		// page, size and type are sent as ints; the reply decodes as GoodOrderListResult.
		NetworkRequestManager.getInstance().requestObject(request,GoodOrderListResult.class,new GoodOrderListForwarder(this));
	}
	
	/**
	 * -更新购物车商品数量（直接我要购买）
	 */
	public void countCart(String itemId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "countCart").put("itemId", itemId);
		// itemId is a String here, while cart_cartOperate takes an int itemId; the reply decodes
		// as NewCountCartResult, not the CountCartResult that onCartCount takes.
		NetworkRequestManager.getInstance().requestObject(request,NewCountCartResult.class,new CartCountRelay(this));
	} 
	/**
	 * 	-订单支付
	 * @param orderId 订单id
	 * @param payId 支付方式
	 */
	public void orderPay(int orderId, int payId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "orderPay").put("orderId", orderId).put("payId",payId);
		// The reply decodes as OrderPayResult through OrderPayRelay, not the NewOrderPayResult
		// that the addOrder calls with a type use.
		NetworkRequestManager.getInstance().requestObject(request,OrderPayResult.class,new OrderPayRelay(this));
	} 
	
	/**
	 * -购物车商品数量
	 */
	public void getCartNumber() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getCartNumber");
		// Despite the method name, the reply decodes into CartItemResult, not a count class.
		NetworkRequestManager.getInstance().requestObject(request,CartItemResult.class,new CartItemRelay(this));
	}
	
	/**
	 * -删除订单
	 * @param orderId 订单id
	 */
	public void orderOperate(int orderId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "orderOperate").put("type", "del").put("orderId",orderId);
		// orderOperate with type del; cancelOrder and confirmReceipt send the same action with
		// types cancel and get.
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new OperationStatusRelay(this));
	} 
	
	/**
	 * -取消订单
	 * @param orderId 订单id
	 */
	public void cancelOrder(int orderId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "orderOperate").put("type", "cancel").put("orderId",orderId);
		// Same action as orderOperate but with type cancel and its own callback,
		// ActionStatusRelay.
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new ActionStatusRelay(this));
	} 

	/**
	 * -确认收货
	 * @param orderId 订单id
	 */
	public void confirmReceipt(int orderId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "orderOperate").put("type", "get").put("orderId",orderId);
		// Same action as orderOperate; type get marks receipt as confirmed, and the callback is
		// ShopStatusRelay.
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new ShopStatusRelay(this));
	} 
	
	/**
	 * -提交订单（购物车商品）
	 * @param shippingFee 运费
	 * @param bonus 红币
	 * @param payId 支付方式
	 * @param addressId 地址id
	 * @param itemId 购物车商品id
	 */
	public void addOrderByItem(float shippingFee,int bonus,int payId,int addressId,String itemId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// type 0 goes with a cart itemId string and a saved addressId; addOrderByGoods sends type
		// 1 with goodsId, attrId and number instead, and both fix referer to android.
		request.put("action", "addOrder").put("shippingFee", shippingFee).put("bonus", bonus).put("referer","android")
		.put("payId",payId).put("addressId",addressId).put("type",0).put("itemId",itemId);
		// The reply reaches onNewOrderPay through OrderPayCallback.
		NetworkRequestManager.getInstance().requestObject(request,NewOrderPayResult.class,new OrderPayCallback(this));
	}
	/**
	 * -提交订单（单件商品）
	 * @param shippingFee 运费
	 * @param bonus 红币
	 * @param payId 支付方式
	 * @param addressId 地址id
	 * @param goodsId 商品id
	 * @param attrId 规格id
	 * @param number 数量
	 */
	public void addOrderByGoods(float shippingFee,int bonus,int payId,int addressId,int goodsId,String attrId,int number) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// type 1 orders one item, described by goodsId, attrId and number, to a saved addressId.
		request.put("action", "addOrder").put("shippingFee", shippingFee).put("bonus", bonus)
		.put("referer","android") .put("payId",payId) .put("addressId",addressId).put("type",1)
		.put("goodsId",goodsId).put("attrId",attrId).put("number",number);
		// Decodes the same NewOrderPayResult as addOrderByItem but uses NewOrderPayRelay instead
		// of OrderPayCallback.
		NetworkRequestManager.getInstance().requestObject(request,NewOrderPayResult.class,new NewOrderPayRelay(this));
	}
	
	/**
	 * -确认订单新增收货地址
	 * @param shippingFee 运费
	 * @param bonus 红币
	 * @param payId 支付方式
	 * @province 省
	 * @city 市
	 * @district 区
	 * @address 详情地址
	 * @consignee 姓名
	 * @tel 手机号
	 * @goodsId 商品id
	 */
	
	public void cart_submitaddress(float shippingFee,int bonus,int payId,int province,int city,int district,String address,String consignee,String tel,int goodsId,String attrId,int number) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// Instead of an addressId, the address goes inline as province, city, district, address,
		// consignee and tel, with type 1 and a single item as in addOrderByGoods.
		request.put("action", "addOrder").put("shippingFee", shippingFee) .put("bonus", bonus) .put("referer","android").put("payId",payId)
		.put("province",province) .put("city", city).put("district",district).put("address",address).put("consignee",consignee).put("tel", tel)
		.put("type", 1).put("goodsId", goodsId).put("attrId",attrId).put("number",number);
		// The reply reaches onNewOrderPaid through NewOrderPaidCallback, not onNewOrderPay.
		NetworkRequestManager.getInstance().requestObject(request,NewOrderPayResult.class,new NewOrderPaidCallback(this));
	}
	
	/**
	 * -提交订单
	 * @param shippingFee 运费
	 * @param bonus 红币
	 * @param payId 支付方式
	 * @param addressId 地址Id
	 * @itemId【】 商品id
	 */
	public void cart_submitaddress2(double shippingFee,int bonus,int payId,int addressId,int[] itemId,int orderId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// Sends no type field; itemId is an int array, which ApiRequest.put sends as a JSON array.
		request.put("action", "addOrder").put("shippingFee", shippingFee) .put("bonus", bonus) .put("referer","android").put("payId",payId) .put("addressId",addressId). put("itemId",itemId).put("orderId",orderId);
		// shippingFee is a double here rather than a float, and the reply decodes as
		// OrderPayResult rather than NewOrderPayResult.
		NetworkRequestManager.getInstance().requestObject(request,OrderPayResult.class,new OrderPayResultRelay(this));
	}
	
	/**
	 * -修改购物车信息
	 * @param number 数量
	 * @param itemId 购物车id
	 */
	
	public void cart_cartOperate(int number,int itemId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// cartOperate with type update sets number for the cart line itemId; the reply reaches
		// onCartUpdated.
		request.put("action", "cartOperate").put("type", "update").put("number", number).put("itemId", itemId);
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new CartUpdateCallback(this));
	}
	
	/**
	 * -删除购物车商品
	 * @param itemId 购物车id
	 */
	
	public void cart_delete_cartOperate(int itemId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// cartOperate with type del needs only itemId; the reply reaches onCartItemDeleted.
		request.put("action", "cartOperate").put("type", "del").put("itemId", itemId);
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new CartDeleteCallback(this));
	}
	
	/**
	 * -品牌商品列表
	 * @param page  
	 * @param size 每条多少条数据
	 */
	public void getBrandGoods(int brand,int page,int size) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getBrandGoods").put("brand", brand).put("page", page).put("size", size);
		// brand is an int here but a String in getBrandDetail; the reply reaches onBrandGoods.
		NetworkRequestManager.getInstance().requestObject(request,SearchResult.class,new BrandGoodsCallback(this));
	} 
	
	/**
	 * -品牌特卖
	 * @param page  
	 * @param size 每条多少条数据
	 */
	public void getBrandList(int page,int size) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getBrandList").put("page", page).put("size", size);
		// Paged by page and size; the reply reaches onBrandList.
		NetworkRequestManager.getInstance().requestObject(request,BrandListResult.class,new BrandListCallback(this));
	} 
	
	
	/**
	 * -获取品牌详情
	 * @param brand
	 * @param page  
	 * @param size 每条多少条数据
	 */
	public void getBrandDetail(String brand,int page,int size,int width) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getBrandDetail").put("brand", brand).put("page", page).put("size", size).put("width", width);
		// brand is sent as a String, unlike getBrandGoods; the reply decodes as BrandDetailResult.
		NetworkRequestManager.getInstance().requestObject(request,BrandDetailResult.class,new BrandDetailForwarder(this));
	} 
	
	/**
	 * -商城首页专题列表
	 * @param page  
	 * @param size 每条多少条数据
	 */
	public void bannerTopicgoods(int id,int page,int size) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "bannerTopic").put("id", id).put("page", page).put("size", size);
		// The action is bannerTopic; the reply decodes as SubjectGoodResult like getTopicGoods but
		// uses BannerTopicGoodsForwarder.
		NetworkRequestManager.getInstance().requestObject(request,SubjectGoodResult.class,new BannerTopicGoodsForwarder(this));
	} 
	
	
	/**
	 * 	-商城首页商品列表
	 * @param page  
	 * @param size 每条多少条数据
	 * @param width 缩微图
	 */
	public void getTopicGoods(String type,int page,int size,int width) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "getTopicGoods").put("type", type).put("page", page).put("size", size).put("width", width);
		// type is a String passed through unchanged; the reply decodes as SubjectGoodResult
		// through TopicGoodsForwarder.
		NetworkRequestManager.getInstance().requestObject(request,SubjectGoodResult.class,new TopicGoodsForwarder(this));
	} 
	
	
	/**
	 * 	-立即购买
	 * @param goodsId 商品id
	 * @param number 数量
	 * @param attrId 规格id
	 */
	public void quickBuy_shippingFee(int goodsId,int number,String attrId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		request.put("action", "quickBuy").put("goodsId", goodsId).put("number", number).put("attrId",attrId);
		// Sends no address fields, unlike quickBuy; the reply still ends in onShoppingGoods
		// through QuickBuyCallback.
		NetworkRequestManager.getInstance().requestObject(request,ShoppingGoodsResult.class,new QuickBuyCallback(this));
	}       
		   
	/**
	 * 	-立即购买
	 * @param goodsId 商品id
	 * @param number 数量
	 * @param attrId 规格id
	 * @param province 省
	 * @param city 市
	 * @param district 区
	 */
	public void quickBuy(int goodsId,int number,String attrId,int province,int city, int district) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl);
		// The address parts go under the literal bracketed keys address[province], address[city]
		// and address[district], not the plain names cart_submitaddress uses.
		request.put("action", "quickBuy").put("goodsId", goodsId).put("number", number).put("attrId",attrId) .put("address[province]", province) .put("address[city]", city) .put("address[district]", district)
		; 
		// Same result class and listener method as quickBuy_shippingFee, reached through
		// ShoppingGoodsCallback instead.
		NetworkRequestManager.getInstance().requestObject(request,ShoppingGoodsResult.class,new ShoppingGoodsCallback(this));
	} 
	
	
}
