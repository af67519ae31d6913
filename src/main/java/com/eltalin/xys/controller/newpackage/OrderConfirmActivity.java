/*
 * Runs the order confirmation screen, for either one product bought directly or a list of cart
 * items, and submits the order with the chosen payment method. onCreate reads the intent extras,
 * binds the views and calls loadOrderData. That call fetches the address list for a logged-in
 * user, or asks for a single-goods quote for a guest, and in both cases fetches the promotion
 * banner. Network callbacks store each successful result in a field and post a message to
 * ConfirmHandler, which applies the address, requests the quote and redraws prices. A successful
 * order response then starts Alipay, WeChat or UnionPay payment, or opens the success screen for
 * any other pay id.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.ConfirmGoodsAdapter;
import com.eltalin.xys.call.AlipayPayer;
import com.eltalin.xys.call.UnionPayHelper;
import com.eltalin.xys.call.WeixinPayHelper;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.ChooseAddressActivity;
import com.eltalin.xys.controller.MyCouponActivity;
import com.eltalin.xys.controller.PaySuccessActivity;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.District;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.AddressQueryResult;
import com.eltalin.xys.model.entry.AddressQueryResult.AddressQuery;
import com.eltalin.xys.model.entry.CartListResult.CartGoods;
import com.eltalin.xys.model.entry.CouponResult.Coupon;
import com.eltalin.xys.model.newEntry.ActivitiesResult;
import com.eltalin.xys.model.newEntry.NewCountCartResult;
import com.eltalin.xys.model.newEntry.NewOrderPayResult;
import com.eltalin.xys.model.newEntry.ShoppingGoodsResult;
import com.eltalin.xys.model.newEntry.ShoppingGoodsResult.ShoppingGood;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.MultiListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Request code checked in onActivityResult for the coupon picker's result; when it matches,
	 * the chosen coupon is read and the quote reloaded.
	 */
	private static final int REQUEST_COUPON = 2;

	/**
	 * Message codes posted by the network callbacks to ConfirmHandler; each is sent only after its
	 * result field has been stored.
	 */
	private static final int MSG_ADDRESS_LOADED = 4;

	private static final int MSG_CART_LOADED = 5;

	private static final int MSG_FESTIVAL_LOADED = 6;

	/**
	 * Payment codes sent to the server as payType and compared with getPayId of the order
	 * response, so the payment branch taken depends on these exact values; 0 in payType means
	 * nothing is selected.
	 */
	private static final int PAY_DELIVERY = 3;
	private static final int PAY_WEIXIN = 35;
	private static final int PAY_ALIPAY = 4;
	private static final int PAY_UNION = 5;

	/**
	 * Kept only after a UnionPay payment starts, so onActivityResult can pass the payment result
	 * back to it.
	 */
	private UnionPayHelper paymentHelper;

	public static final String EXTRA_ADDRESS = "address";
	public static final String EXTRA_RECIPIENT = "recipient";
	public static final String EXTRA_TEL = "tel";
	public static final String EXTRA_PROVINCE_ID = "provinceId";
	public static final String EXTRA_CITY_ID = "cityId";
	public static final String EXTRA_DISTRICT_ID = "districtId";
	public static final String EXTRA_PROVINCE_NAME = "provinceName";
	public static final String EXTRA_CITY_NAME = "cityName";
	public static final String EXTRA_DISTRICT_NAME = "districtName";
	public static final String EXTRA_ADDRESS_ID = "addressId";

	public static final String EXTRA_CART_GOODS = "cartGoods";

	public static final int REQUEST_CHOOSE_ADDRESS = 1;
	public static final int REQUEST_EDIT_ADDRESS = 3;

	private static final String EXTRA_GOODS_ID = "goodsId";
	private static final String EXTRA_NUMBER = "number";
	private static final String EXTRA_ATTR_ID = "attrId";
	private static final String EXTRA_GOOD_FLAG = "goodFlag";

	private String address;
	private String recipient;
	private String tel;
	private int provinceId;
	private int cityId;
	private int districtId;

	private String provinceName;
	private String cityName;
	private String districtName;

	private List<AddressQuery> addressQueryList;

	private RelativeLayout showGoodAddressLayout;

	private TextView recipientsText;
	private TextView recipientsTelText;
	private TextView consigneeAddressText;
	private TextView consigneeAddressDetailText;

	private RelativeLayout purchaseRightNowLayout;
	private ImageView purchaseGoodImage;
	private TextView purchaseGoodName;
	private TextView purchaseGoodColor;
	private TextView purchaseGoodSize;
	private TextView goodPriceText;
	private TextView goodNumText;

	private TextView couponDescText;

	private CheckBox deliveryCheck;
	private CheckBox weixinPayCheck;
	private CheckBox alipayCheck;
	private CheckBox unionPayCheck;

	private MultiListView goodsListView;

	private ShoppingGoodsResult shoppingGoodsResult;

	private TextView privilegeText;
	private TextView shippingFeeText;
	private TextView totalCostText;

	/**
	 * -1 means no saved address is known; onClick then opens the address editor instead of the
	 * chooser.
	 */
	private int addressId = -1;
	private int bonusId;// 红包编号
	private float couponPrice;

	/**
	 * Comma-joined item ids of the cart goods, built once in readIntentExtras and sent with both
	 * the cart quote request and the cart order.
	 */
	private String cartGoodsIds;
	private NewCountCartResult cartCountResult;
	private ConfirmGoodsAdapter cartAdapter;

	private ActivitiesResult activitiesResult;

	private LinearLayout festivalLayout;
	private TextView festivalText;

	// from intent
	private int goodsId;
	private int number;
	private String attrId;
	private boolean goodFlag;
	/**
	 * Filled from the intent only when goodFlag is true; the same list instance is handed to
	 * cartAdapter.
	 */
	private List<CartGoods> cartGoods = new ArrayList<CartGoods>();

	/**
	 * Set from the latest quote in showSingleGoods or showCartGoods and sent with the order, so it
	 * stays 0 if no quote has been shown yet.
	 */
	private float shippingFee;
	/**
	 * Holds one of the PAY_ codes or 0; kept in step with the four checkboxes by onCheckedChanged.
	 */
	private int payType;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private UserProfileModel userProfileModel = new UserProfileModel(
			new AddressQueryCallback());
	private ShopApi orderPresenter = new ShopApi(new OrderResponseCallback());
	/**
	 * The callbacks below never touch views directly; they post here, and dispatchMessage calls
	 * back into this activity.
	 */
	private WeakHandler<OrderConfirmActivity> handler = new ConfirmHandler(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		customCommonActionBar("确认订单");

		// Without extras every field keeps its default, for example addressId stays -1 and
		// goodFlag false.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			readIntentExtras(extras);
			readAddressExtras(extras);
		}

		// Views must be bound before loadOrderData, because its callbacks lead to handler messages
		// that write into these views.
		initViews();
		loadOrderData();
	}

	/**
	 * Shows the banner only when a promotion result with a non-empty name has arrived; otherwise
	 * it stays hidden, as initViews leaves it.
	 */
	private void showFestival() {

		if (activitiesResult == null
				|| TextUtils.isEmpty(activitiesResult.getName())) {
			festivalLayout.setVisibility(View.GONE);
		} else {
			festivalLayout.setVisibility(View.VISIBLE);
			festivalText.setText(activitiesResult.getName());
		}
	}

	/**
	 * Missing keys read as 0, null or false, so a cart launch carries no goodsId and a
	 * single-goods launch carries no cart list.
	 */
	private void readIntentExtras(Bundle extras) {
		goodsId = extras.getInt(EXTRA_GOODS_ID);
		number = extras.getInt(EXTRA_NUMBER);
		attrId = extras.getString(EXTRA_ATTR_ID);
		goodFlag = extras.getBoolean(EXTRA_GOOD_FLAG);
		// The cart list is read only in cart mode; the id string is built right away so it is
		// ready for the first countCart request.
		if (goodFlag) {
			cartGoods
					.addAll(extras.<CartGoods> getParcelableArrayList(EXTRA_CART_GOODS));
			cartGoodsIds = buildCartGoodsIds();
		}
	}

	/**
	 * Joins item ids with commas, e.g. ids 12 and 7 give "12,7," and the last comma is then
	 * removed, giving "12,7"; an empty list gives "".
	 */
	private String buildCartGoodsIds() {
		StringBuilder idStrings = new StringBuilder();
		for (int position = 0; position < cartGoods.size(); position++) {
			CartGoods cartGood = cartGoods.get(position);
			idStrings.append(cartGood.getItemId() + ",");
		}
		if (idStrings.length() > 0)
			idStrings.delete(idStrings.length() - 1, idStrings.length());
		return idStrings.toString();
	}

	/**
	 * Shared by onCreate and by the address editor's result, so both sources fill the same fields.
	 */
	private void readAddressExtras(Bundle extras) {
		address = extras.getString(EXTRA_ADDRESS);
		recipient = extras.getString(EXTRA_RECIPIENT);
		tel = extras.getString(EXTRA_TEL);
		provinceId = extras.getInt(EXTRA_PROVINCE_ID);
		cityId = extras.getInt(EXTRA_CITY_ID);
		districtId = extras.getInt(EXTRA_DISTRICT_ID);
		provinceName = extras.getString(EXTRA_PROVINCE_NAME);
		cityName = extras.getString(EXTRA_CITY_NAME);
		districtName = extras.getString(EXTRA_DISTRICT_NAME);
		// The default of -1 matters here, since 0 would look like a real address id to onClick.
		addressId = extras.getInt(EXTRA_ADDRESS_ID, -1);
	}

	/**
	 * Any name still null is shown as the text "null" in the region line, because the parts are
	 * joined by string concatenation.
	 */
	private void showAddress() {
		recipientsText.setText(recipient);
		consigneeAddressDetailText.setText(address);
		recipientsTelText.setText(tel);
		consigneeAddressText.setText(provinceName + " " + cityName + " "
				+ districtName);
	}

	/**
	 * Shows the single-product row and hides the cart list, then fills the row and the price lines
	 * from the quote if one has arrived.
	 */
	private void showSingleGoods() {
		purchaseRightNowLayout.setVisibility(View.VISIBLE);
		goodsListView.setVisibility(View.GONE);

		if (shoppingGoodsResult != null) {
			ShoppingGood goods = shoppingGoodsResult.getGoods();
			if (goods != null) {
				imageLoader.display(purchaseGoodImage, goods.getImages());
				purchaseGoodName.setText(goods.getName());
				goodNumText.setText("x" + goods.getNumber());
				goodPriceText.setText("x" + goods.getPrice());
				purchaseGoodColor.setText(goods.getAttr());
			}

			// Stored as well as displayed, since onClick sends this value with the order.
			shippingFee = (float) shoppingGoodsResult.getShippingFee();
			shippingFeeText.setText("运费:¥" + shippingFee);
			totalCostText.setText("¥"
					+ formatPrice(shoppingGoodsResult.getTotal()));
			privilegeText.setText("优惠:¥" + shoppingGoodsResult.getDicount());
		}
	}

	/**
	 * Pattern ".00" always gives two decimals and no forced integer digit, e.g. 12.5 becomes
	 * "12.50", 3.456 becomes "3.46" and 0.5 becomes ".50".
	 */
	private String formatPrice(double total) {
		DecimalFormat decimalFormat = new DecimalFormat(".00");
		return decimalFormat.format(total);
	}

	/**
	 * Reached only after cartCountResult is set; cartAdapter exists only when goodFlag was true in
	 * initViews.
	 */
	private void showCartGoods() {
		purchaseRightNowLayout.setVisibility(View.GONE);
		goodsListView.setVisibility(View.VISIBLE);

		// Kept for the order request, just as in showSingleGoods.
		shippingFee = (float) cartCountResult.getShippingFee();
		shippingFeeText.setText("运费:¥" + shippingFee);

		totalCostText.setText("¥"
				+ formatPrice(cartCountResult.getTotal()));
		privilegeText.setText("优惠:¥" + cartCountResult.getDiscount());

		cartAdapter.notifyDataSetChanged();
	}

	/**
	 * Binds every view and listener once; in cart mode it also attaches the adapter over cartGoods
	 * and switches to the list view.
	 */
	private void initViews() {
		showGoodAddressLayout = (RelativeLayout) findViewById(R.id.show_good_address);
		recipientsText = (TextView) findViewById(R.id.good_recipients);
		recipientsTelText = (TextView) findViewById(R.id.good_recipients_tel);
		consigneeAddressText = (TextView) findViewById(R.id.good_consignee_address);
		consigneeAddressDetailText = (TextView) findViewById(R.id.good_consignee_address_detail);
		showGoodAddressLayout.setOnClickListener(this);
		// Shows whatever address came in the intent, possibly all nulls, before any network
		// result.
		showAddress();

		goodsListView = (MultiListView) findViewById(R.id.good_account_items);

		purchaseRightNowLayout = (RelativeLayout) findViewById(R.id.purchase_rightnow_item);
		purchaseGoodImage = (ImageView) findViewById(R.id.purchase_good_image);
		purchaseGoodName = (TextView) findViewById(R.id.purchase_good_name);
		purchaseGoodColor = (TextView) findViewById(R.id.purchase_good_color);
		purchaseGoodSize = (TextView) findViewById(R.id.purchase_good_size);
		goodPriceText = (TextView) findViewById(R.id.list_goods_confirm_price);
		goodNumText = (TextView) findViewById(R.id.list_goods_confirm_num);

		deliveryCheck = (CheckBox) findViewById(R.id.good_delivery);
		weixinPayCheck = (CheckBox) findViewById(R.id.good_weixin_pay);
		alipayCheck = (CheckBox) findViewById(R.id.good_alipay);
		unionPayCheck = (CheckBox) findViewById(R.id.good_union_pay);
		deliveryCheck.setOnCheckedChangeListener(this);
		weixinPayCheck.setOnCheckedChangeListener(this);
		alipayCheck.setOnCheckedChangeListener(this);
		unionPayCheck.setOnCheckedChangeListener(this);

		festivalLayout = (LinearLayout) findViewById(R.id.mall_festival_layout);
		festivalText = (TextView) findViewById(R.id.mall_festival);
		festivalLayout.setVisibility(View.GONE);

		privilegeText = (TextView) findViewById(R.id.good_privilege);
		shippingFeeText = (TextView) findViewById(R.id.good_shippingfee);
		totalCostText = (TextView) findViewById(R.id.good_total_cost);
		couponDescText = (TextView) findViewById(R.id.coupon_desc);

		findViewById(R.id.good_order_confirm).setOnClickListener(this);
		findViewById(R.id.coupon_layout).setOnClickListener(this);

		// In single-goods mode cartAdapter stays null, and showSingleGoods later switches the
		// layout.
		if (goodFlag) {
			cartAdapter = new ConfirmGoodsAdapter(this, cartGoods,
					goodsListView);
			goodsListView.setAdapter(cartAdapter);
			goodsListView.setFocusable(false);

			purchaseRightNowLayout.setVisibility(View.GONE);
			goodsListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called at startup and again after an address or coupon result, so each reload fetches the
	 * address list or quote and the promotion again.
	 */
	private void loadOrderData() {
		// A logged-in user gets the quote only after the address list arrives
		// (MSG_ADDRESS_LOADED), so the quote uses the default address's region; a guest's quote is
		// requested at once with the region ids from the intent.
		if (UserConfig.getInstance().isLoggedIn())
			userProfileModel.queryAddress();
		else {
			requestSingleOrder();
		}
		orderPresenter.shopActivity();
	}

	private void requestSingleOrder() {
		orderPresenter.quickBuy(goodsId, number, attrId,
				provinceId, cityId, districtId);
	}

	private void requestCartOrder() {
		orderPresenter.countCart(cartGoodsIds);
	}

	/**
	 * Copies the first entry whose getDefault1() is 1 into the address fields; a null province,
	 * city or district keeps the old name and id. With no default entry the fields stay unchanged
	 * but are still redrawn.
	 */
	private void applyDefaultAddress() {
		if (null != addressQueryList) {
			for (int i = 0; i < addressQueryList.size(); i++) {
				AddressQuery addressQuery = addressQueryList.get(i);
				if (1 == addressQuery.getDefault1()) {
					recipient = addressQuery.getConsignee();
					address = addressQuery.getAddress();
					tel = addressQuery.getTel();

					Province province = addressQuery.getProvince();
					City city = addressQuery.getCity();
					District district = addressQuery.getDistrict();

					if (province != null) {
						provinceName = province.getRegion_name();
						provinceId = province.getRegion_id();
					}
					if (city != null) {
						cityName = city.getRegion_name();
						cityId = city.getRegion_id();
					}
					if (district != null) {
						districtName = district.getRegion_name();
						districtId = district.getRegion_id();
					}
					addressId = addressQuery.getAddress_id();
					break;
				}
			}

			showAddress();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.show_good_address:
				// Guests and users with no known address id go to the editor; otherwise the
				// chooser opens at the current address.
				if (!UserConfig.getInstance().isLoggedIn() || addressId == -1) {
					AddressEditActivity.start(this);
				} else
					ChooseAddressActivity.start(this, addressId);

				break;
			case R.id.coupon_layout:
				// The coupon screen gets the quote total for the current mode, or 0 when no quote
				// has arrived yet.
				float total = 0;
				if (!goodFlag) {
					if (shoppingGoodsResult != null)
						total = (float) shoppingGoodsResult.getTotal();
				} else if (cartCountResult != null) {
					total = (float) cartCountResult.getTotal();
				}
				MyCouponActivity.startForResult(this, total);
				break;
			case R.id.good_order_confirm:
				// Blocks submission until one of the four payment boxes is checked.
				if (payType == PAY_DELIVERY || payType == PAY_WEIXIN
						|| payType == PAY_ALIPAY || payType == PAY_UNION) {
					// Logged-in orders refer to the saved address by addressId and send either
					// goods id, attribute and count, or the cart id string.
					if (UserConfig.getInstance().isLoggedIn()) {
						if (!goodFlag)
							orderPresenter.addOrderByGoods(shippingFee,
									bonusId,
									payType, addressId, goodsId, attrId,
									number);
						else
							orderPresenter.addOrderByItem(shippingFee,
									bonusId, payType, addressId, cartGoodsIds);
					} else {
						// Guest orders send the raw address, region ids and contact fields, and
						// always send the single-goods fields.
						orderPresenter.cart_submitaddress(shippingFee,
								bonusId, payType, provinceId, cityId,
								districtId, address, recipient, tel, goodsId,
								attrId, number);
					}
				} else {
					ToastUtil.showToast("未选中任何支付方式");
				}
				break;

		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking one box unchecks the other three. Those setChecked(false) calls fire this
		// listener again for each box that was checked and set payType to 0, so payType is
		// assigned only after them. Unchecking the selected box also leaves 0, and submission is
		// then refused.
		switch (buttonView.getId()) {
			case R.id.good_delivery:
				if (isChecked) {
					weixinPayCheck.setChecked(false);
					alipayCheck.setChecked(false);
					unionPayCheck.setChecked(false);
					payType = PAY_DELIVERY;
				} else {
					payType = 0;
				}

				break;
			case R.id.good_weixin_pay:
				if (isChecked) {
					deliveryCheck.setChecked(false);
					alipayCheck.setChecked(false);
					unionPayCheck.setChecked(false);
					payType = PAY_WEIXIN;
				} else {
					payType = 0;
				}
				break;
			case R.id.good_alipay:
				if (isChecked) {
					deliveryCheck.setChecked(false);
					weixinPayCheck.setChecked(false);
					unionPayCheck.setChecked(false);
					payType = PAY_ALIPAY;
				} else {
					payType = 0;
				}
				break;
			case R.id.good_union_pay:
				if (isChecked) {
					deliveryCheck.setChecked(false);
					weixinPayCheck.setChecked(false);
					alipayCheck.setChecked(false);
					payType = PAY_UNION;
				} else {
					payType = 0;
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is passed to the UnionPay helper first, whatever its request code, once a
		// UnionPay payment has started.
		if (paymentHelper != null) {
			paymentHelper.onPayResult(this, requestCode, resultCode, data);
		}

		// REQUEST_CHOOSE_ADDRESS is not matched here, so only the edit-address and coupon results
		// change this screen.
		switch (requestCode) {
			case REQUEST_EDIT_ADDRESS:
				if (resultCode == RESULT_OK && data != null) {
					Bundle extras = data.getExtras();
					if (data != null) {
						readAddressExtras(extras);
						showAddress();
						// For a logged-in user the reload fetches the list again, and
						// applyDefaultAddress then overwrites these fields if a default entry
						// exists.
						loadOrderData();
					}
				}
				break;
			case REQUEST_COUPON:
				if (resultCode == RESULT_OK && data != null) {
					Bundle extras = data.getExtras();
					if (data != null) {
						readCouponResult(extras);
						showCouponPrice();
						loadOrderData();
					}
				}

				break;

		}
	}

	/**
	 * Only bonusId goes into the order; couponPrice is used only for the coupon text.
	 */
	private void readCouponResult(Bundle extras) {
		Coupon coupon = (Coupon) extras
				.getSerializable("coupon");
		bonusId = coupon.getBonusId();
		couponPrice = coupon.getPrice();
	}

	private void showCouponPrice() {
		couponDescText.setText("¥" + couponPrice);
	}

	/**
	 * Runs each step in response to a message code. An address result applies the default and
	 * requests the quote for the current mode, a cart quote redraws the list totals, a promotion
	 * result redraws the banner, and message 2 redraws the single-goods quote.
	 */
	private static class ConfirmHandler extends
			WeakHandler<OrderConfirmActivity> {

		public ConfirmHandler(OrderConfirmActivity reference) {
			super(reference);
		}

		@Override
		protected void dispatchMessage(OrderConfirmActivity reference,
									   Message msg) {
			switch (msg.what) {
				case MSG_ADDRESS_LOADED:
					reference.applyDefaultAddress();
					if (!reference.goodFlag)
						reference.requestSingleOrder();
					else
						reference.requestCartOrder();
					break;
				case MSG_CART_LOADED:
					reference.showCartGoods();
					break;
				case MSG_FESTIVAL_LOADED:
					reference.showFestival();
					break;
				// Posted by onShoppingGoods; in cart mode it redraws only if a cart quote already
				// exists.
				case 2:
					if (!reference.goodFlag)
						reference.showSingleGoods();
					else if (reference.cartCountResult != null)
						reference.showCartGoods();
					break;
			}
		}
	}

	/**
	 * Stores the address list and posts MSG_ADDRESS_LOADED only when the result is non-null with
	 * status 1; any other result leaves the quote unrequested for a logged-in user.
	 */
	private class AddressQueryCallback extends LoginAddressResultAdapter {
		@Override
		public void requestAddressQueryResult(
				AddressQueryResult addressQueryResult) {
			super.requestAddressQueryResult(addressQueryResult);
			if (null != addressQueryResult
					&& addressQueryResult.getStatus() == 1) {
				addressQueryList = addressQueryResult.getData();
				handler.sendEmptyMessage(MSG_ADDRESS_LOADED);
			}
		}

	}

	/**
	 * Each handler accepts only a non-null result with status 1 and ignores anything else without
	 * a message.
	 */
	private class OrderResponseCallback extends ShopResultAdapter {

		@Override
		public void onActivities(ActivitiesResult newActivitiesResult) {
			super.onActivities(newActivitiesResult);
			if (null != newActivitiesResult
					&& newActivitiesResult.getStatus() == 1) {
				activitiesResult = newActivitiesResult;
				handler.sendEmptyMessage(MSG_FESTIVAL_LOADED);
			}
		}

		@Override
		public void onShoppingGoods(ShoppingGoodsResult newShoppingGoodsResult) {
			super.onShoppingGoods(newShoppingGoodsResult);
			if (newShoppingGoodsResult != null
					&& newShoppingGoodsResult.getStatus() == 1) {
				shoppingGoodsResult = newShoppingGoodsResult;
				handler.sendEmptyMessage(2);
			}
		}

		@Override
		public void onNewCartCount(NewCountCartResult newCartCountResult) {
			super.onNewCartCount(newCartCountResult);
			if (newCartCountResult != null
					&& newCartCountResult.getStatus() == 1) {
				cartCountResult = newCartCountResult;
				handler.sendEmptyMessage(MSG_CART_LOADED);
			}
		}

		@Override
		public void onNewOrderPay(NewOrderPayResult newOrderPayResult) {
			super.onNewOrderPay(newOrderPayResult);
			if (newOrderPayResult != null
					&& newOrderPayResult.getStatus() == 1) {

				// The payment flow is chosen by the pay id in the response, not by the local
				// payType.
				if (newOrderPayResult.getPayId() == PAY_ALIPAY) {
					new AlipayPayer().payWithTradeNo(OrderConfirmActivity.this,
							newOrderPayResult.getOrderAmount(),
							newOrderPayResult.getData());
				} else if (newOrderPayResult.getPayId() == PAY_WEIXIN) {
					new WeixinPayHelper(OrderConfirmActivity.this)
							.payWithBackupUrl(OrderConfirmActivity.this,
									newOrderPayResult.getWxpaylist());
				} else if (newOrderPayResult.getPayId() == PAY_UNION) {
					// Stored in the field so onActivityResult can pass the UnionPay result back to
					// this helper.
					paymentHelper = new UnionPayHelper();
					paymentHelper.startUnionPayAlt(OrderConfirmActivity.this,
							newOrderPayResult.getTn());
				} else {
					// Any other pay id, such as cash on delivery, counts as finished and goes
					// straight to the success screen.
					ToastUtil.showToast("成功");
					startActivity(new Intent(OrderConfirmActivity.this,
							PaySuccessActivity.class));
				}
			}
		}

		@Override
		public void onNewOrderPaid(NewOrderPayResult newOrderPayResult) {
			super.onNewOrderPaid(newOrderPayResult);
			if (newOrderPayResult != null
					&& newOrderPayResult.getStatus() == 1) {

				if (newOrderPayResult.getPayId() == PAY_ALIPAY) {
					new AlipayPayer().payWithTradeNo(OrderConfirmActivity.this,
							newOrderPayResult.getOrderAmount(),
							newOrderPayResult.getData());
				} else if (newOrderPayResult.getPayId() == PAY_WEIXIN) {
					new WeixinPayHelper(OrderConfirmActivity.this)
							.payWithBackupUrl(OrderConfirmActivity.this,
									newOrderPayResult.getWxpaylist());
				} else if (newOrderPayResult.getPayId() == PAY_UNION) {
					paymentHelper = new UnionPayHelper();
					paymentHelper.startUnionPayAlt(OrderConfirmActivity.this,
							newOrderPayResult.getTn());
				} else {
					ToastUtil.showToast("成功");
					startActivity(new Intent(OrderConfirmActivity.this,
							PaySuccessActivity.class));
				}
			}
		}
	}

	/**
	 * Starts single-goods checkout with a known address; the keys match those read in
	 * readIntentExtras and readAddressExtras.
	 */
	public static void startWithAddress(Context context, String address,
										String recipient, String tel, int provinceId, int cityId,
										int districtId, String provinceName, String cityName,
										String districtName, int goodsId, int number, String attrId,
										int addressId, boolean goodFlag) {
		Intent intent = new Intent(context, OrderConfirmActivity.class);
		intent.putExtra(EXTRA_GOODS_ID, goodsId);
		intent.putExtra(EXTRA_NUMBER, number);
		intent.putExtra(EXTRA_ATTR_ID, attrId);
		intent.putExtra(EXTRA_GOOD_FLAG, goodFlag);

		intent.putExtra(EXTRA_ADDRESS, address);
		intent.putExtra(EXTRA_RECIPIENT, recipient);
		intent.putExtra(EXTRA_TEL, tel);
		intent.putExtra(EXTRA_PROVINCE_ID, provinceId);
		intent.putExtra(EXTRA_CITY_ID, cityId);
		intent.putExtra(EXTRA_DISTRICT_ID, districtId);
		intent.putExtra(EXTRA_PROVINCE_NAME, provinceName);
		intent.putExtra(EXTRA_CITY_NAME, cityName);
		intent.putExtra(EXTRA_DISTRICT_NAME, districtName);
		intent.putExtra(EXTRA_ADDRESS_ID, addressId);
		context.startActivity(intent);
	}

	public static void startWithGoods(Context context, int goodsId,
									  int number, String attrId, boolean goodFlag) {
		Intent intent = new Intent(context, OrderConfirmActivity.class);
		intent.putExtra(EXTRA_GOODS_ID, goodsId);
		intent.putExtra(EXTRA_NUMBER, number);
		intent.putExtra(EXTRA_ATTR_ID, attrId);
		intent.putExtra(EXTRA_GOOD_FLAG, goodFlag);
		context.startActivity(intent);
	}

	/**
	 * Starts cart checkout; goodFlag must be true for the list to be read, and no goods id, count
	 * or address is passed.
	 */
	public static void startWithCart(Context context,
									 List<CartGoods> cartGoods, boolean goodFlag) {
		Intent intent = new Intent(context, OrderConfirmActivity.class);
		// The list is cast, so callers must pass an ArrayList or this throws ClassCastException.
		intent.putParcelableArrayListExtra(EXTRA_CART_GOODS,
				(ArrayList<CartGoods>) cartGoods);
		intent.putExtra(EXTRA_GOOD_FLAG, goodFlag);
		context.startActivity(intent);
	}
}
