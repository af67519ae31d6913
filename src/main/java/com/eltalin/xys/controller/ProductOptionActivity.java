/*
 * Lets a shopper pick a specification value and a quantity for one product, then either adds it to
 * the cart or moves on toward order confirmation. A caller starts it through start or
 * startFromCollocation, which pack the product fields into intent extras. onCreate unpacks them,
 * flattens the specifications' values for the option list and fills the header views. The buy
 * button checks the selection and the login state, then calls the cart or address API. Their
 * callbacks post messages to a handler, which opens the address or confirmation screen, or
 * finishes with RESULT_OK.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.OptionAdapter;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.newpackage.AddressAddActivity;
import com.eltalin.xys.controller.newpackage.OrderConfirmActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.AddressQueryResult;
import com.eltalin.xys.model.entry.CollocationResult.RecommendGoods;
import com.eltalin.xys.model.entry.GoodDetailResult.GoodData.Specification;
import com.eltalin.xys.model.entry.GoodDetailResult.GoodData.Specification.Values;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.MultiListView;

import java.util.ArrayList;
import java.util.List;

public class ProductOptionActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Message codes posted by the API callbacks and handled in
	 * ProductOptionHandler.dispatchMessage, so each value must stay distinct.
	 */
	private static final int MSG_ADD_ADDRESS = 1;
	private static final int MSG_CONFIRM_ORDER = 2;
	private static final int MSG_CART_ADDED = 3;
	
	/**
	 * Keys shared by start, startFromCollocation and readIntentExtras; a key changed on one side
	 * only leaves its field at the default, null or 0.
	 */
	private static final String EXTRA_SPEC_LIST = "speclist";
	private static final String EXTRA_IMAGE_URL = "imageurl";
	private static final String EXTRA_MARKET_PRICE = "marketPrice";
	private static final String EXTRA_SHOP_PRICE = "shopPrice";
	private static final String EXTRA_PROMOTE_PRICE = "promotePrice";
	private static final String EXTRA_GOOD_NUMBER = "goodNumber";
	private static final String EXTRA_GOOD_TYPE = "goodType";
	private static final String EXTRA_GOOD_ID = "goodId";
	private static final String EXTRA_GOOD_NAME = "goodName";
	
	private ImageView reduceView;
	private ImageView increaseView;
	private EditText numberEdit;
	private MultiListView specListView;
	private ImageView closeView;
	
	private ImageView imageView;
	private TextView nameView;
	TextView nowPriceView;
	private TextView oldPriceView;
	
	/**
	 * Quantity parsed from numberEdit on the last click; onActivityResult and the handler pass it
	 * on to order confirmation.
	 */
	private int number;
	private String numberText;
	float shopPrice;
	float extraPrice;
	
	private String goodType;
	private int goodId;
	private List<Specification> specifications;
	/**
	 * Every value of every specification in one flat list, filled once in buildSpecValues and
	 * handed to OptionAdapter; when it is empty the buy button skips the selection check.
	 */
	List<Values> specValues = new ArrayList<Values>();
	private String imageUrl;
	private float marketPrice;
	private float promotePrice;
	private String goodName;
	
	OptionAdapter optionAdapter;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private UserProfileModel userProfileModel = new UserProfileModel(new AddressQueryListener());
	private ShopApi shopApi = new ShopApi(new ShopCallback());
	/**
	 * Comma-joined ids built on the last buy click, read later by the confirm-order message and by
	 * onActivityResult.
	 */
	private String selectedSpecIds;
	
	private WeakHandler<ProductOptionActivity> handler = new ProductOptionHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_option);
		
		// Extras must be read before buildSpecValues and initViews, which use specifications and
		// the prices.
		readIntentExtras();
		
		buildSpecValues();
		
		initViews();
		
		showProductInfo();
	}

	/**
	 * Without extras every field keeps its default: lists and strings null, numbers 0. Extras that
	 * startFromCollocation sets with putExtra land in the same extras bundle, so they read back
	 * here under the same keys.
	 */
	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null ){
			specifications = bundle.getParcelableArrayList(EXTRA_SPEC_LIST);
			goodName = bundle.getString(EXTRA_GOOD_NAME);
			imageUrl = bundle.getString(EXTRA_IMAGE_URL);
			marketPrice = bundle.getFloat(EXTRA_MARKET_PRICE);
			shopPrice = bundle.getFloat(EXTRA_SHOP_PRICE);
			promotePrice = bundle.getFloat(EXTRA_PROMOTE_PRICE);
			goodId = bundle.getInt(EXTRA_GOOD_ID);
			goodType = bundle.getString(EXTRA_GOOD_TYPE);
		}
	}
	
	/**
	 * Null specifications leave the list empty, and a null entry is skipped. Example: specs with
	 * values [a,b] and [c] give [a,b,c] in that order.
	 */
	private void buildSpecValues() {
		if(specifications != null){
			for(int i=0;i<specifications.size();i++){
				Specification speci = specifications.get(i);
				if(speci != null){
					List<Values> values = speci.getValues();
					specValues.addAll(values);
				}
			}
		}
	}

	private void initViews() {
		reduceView = (ImageView) findViewById(R.id.reduce);
		increaseView = (ImageView) findViewById(R.id.increase);
		numberEdit = (EditText) findViewById(R.id.product_edit);
		specListView = (MultiListView) findViewById(R.id.product_option_list);
		closeView = (ImageView) findViewById(R.id.product_close);
		
		imageView = (ImageView) findViewById(R.id.product_option_image);
		nameView = (TextView) findViewById(R.id.good_product_name);
		nowPriceView = (TextView) findViewById(R.id.product_option_now_price);
		oldPriceView  = (TextView) findViewById(R.id.product_option_old_price);
		
		// The adapter gets both the grouped specifications and the flat values; its selected
		// position is what the buy click checks.
		optionAdapter = new OptionAdapter(this, specifications, specValues);
		
		specListView.setAdapter(optionAdapter);
		reduceView.setOnClickListener(this);
		increaseView.setOnClickListener(this);
		
		findViewById(R.id.purchase_rightnow).setOnClickListener(this);
		specListView.setOnItemClickListener(new ProductOptionClickListener(this));
		
		// Holds the quantity text as first shown.
		numberText = numberEdit.getText().toString();
		closeView.setOnClickListener(this);
	}
	
	private void showProductInfo() {
		nameView.setText(goodName);
		// A price of exactly 0, including one missing from the extras, hides its view instead of
		// showing ¥0.0. Example: shopPrice 12.5 shows ¥12.5.
		if(shopPrice != 0){
			nowPriceView.setText("¥"+String.valueOf(shopPrice));
		}else{
			nowPriceView.setVisibility(View.GONE);
		}
		if(marketPrice != 0){
			oldPriceView.setText("¥"+String.valueOf(marketPrice));
		}else{
			oldPriceView.setVisibility(View.GONE);
		}
		
		oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		imageLoader.display(imageView,imageUrl);
		
	}

	/**
	 * Returns 1 for any text Integer.parseInt rejects: empty, non-digits, or beyond int range.
	 * Negative digits such as -3 parse as they are, and the reduce branch then clamps them.
	 */
	private int parseNumber(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reduce:
			numberText = numberEdit.getText().toString();
			// Empty or non-numeric text in the edit field counts as 1.
			number = parseNumber(numberText);
			// Clamps at 1 and rewrites the field, so -3 or empty text shows 1. Example: 5 becomes
			// 4, while 1 stays 1.
			if(number <= 1){
				number = 1;
				numberEdit.setText("1");
				break;
			}else {
				number--;
				numberEdit.setText(String.valueOf(number));
			}
			break;
		case R.id.increase:
			numberText = numberEdit.getText().toString();
			// Unparseable text counts as 1, so an increase turns it into 2.
			number = parseNumber(numberText);
			number ++;
			numberEdit.setText(String.valueOf(number));
			break;
		case R.id.purchase_rightnow:
			//先获取所有的spec id
			StringBuilder sb = new StringBuilder();
			// Joins the id of every value of every specification with commas, then drops the last
			// comma. Example: ids 3, 4 and 7 give 3,4,7; no values give an empty string.
			if(specifications != null){
				for(Specification spec : specifications){
					List<Values> values = spec.getValues();
					for(Values val : values){
						sb.append(val.getId()+",");
					}
				}
				if(sb.length()>0){
					sb.delete(sb.length()-1, sb.length());
				}
			}
			numberText = numberEdit.getText().toString();
			number = parseNumber(numberText);
			int selPos = optionAdapter.getSelectedPosition();
			// A product with no spec values can be bought without a selection; otherwise position
			// -1, nothing picked, shows a toast and stops.
			if(specValues.size() != 0 && selPos == -1){
				ToastUtil.showToast("请先选择商品属性");
				break;
			}else{
				// A logged-out user is sent to the address-add screen and no API call is made.
				if(!UserConfig.getInstance().isLoggedIn()){
					AddressAddActivity.start(this);
				}else{
					// Only the exact strings addToCart and purchase do anything; any other
					// goodType leaves the click without effect.
					if(goodType.equals("addToCart")){
						//添加到购物车
						shopApi.cart_add(number, goodId, sb.toString());
					}else if(goodType.equals("purchase")){
						//请求用户个人收获地址
						userProfileModel.queryAddress();
					}
				}
				
				// Stored on every click that passes the selection check, logged-out ones included;
				// the handler reads it when MSG_CONFIRM_ORDER is dispatched.
				selectedSpecIds = sb.toString();
			}
			break;
		case R.id.product_close:
			finish();
			break;
		}
		
	}
	
	/**
	 * Casts context to Activity and spec_list to ArrayList, so callers must pass those types or a
	 * ClassCastException follows. Starts for a result with request code 6; a successful cart add
	 * returns RESULT_OK to the caller.
	 */
	public static void start(Context context,List<Specification> spec_list,String imageurl,String name,float marketPrice,float shopPrice,float promotePrice,int goodId,ArrayList<String> specStrList,String goodType){
		Intent intent = new Intent(context,ProductOptionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList(EXTRA_SPEC_LIST, (ArrayList<? extends Parcelable>) spec_list);
		bundle.putString(EXTRA_IMAGE_URL, imageurl);
		bundle.putString(EXTRA_GOOD_NAME, name);
		bundle.putFloat(EXTRA_MARKET_PRICE, marketPrice);
		bundle.putFloat(EXTRA_SHOP_PRICE, shopPrice);
		bundle.putFloat(EXTRA_PROMOTE_PRICE, promotePrice);
		bundle.putInt(EXTRA_GOOD_ID, goodId);
		bundle.putString(EXTRA_GOOD_TYPE, goodType);
		intent.putExtras(bundle);
		((Activity)context).startActivityForResult(intent, 6);
	}
	
	/**
	 * Puts the recommended good's fields straight onto the intent with no spec list, so
	 * buildSpecValues leaves specValues empty and no selection is required. The all argument
	 * becomes goodType.
	 */
	public static void startFromCollocation(Context context,
			RecommendGoods recommendGoods, String all) {
		Intent intent = new Intent(context, ProductOptionActivity.class);
		
		intent.putExtra(EXTRA_GOOD_ID, recommendGoods.getGoodsId());
		intent.putExtra(EXTRA_GOOD_NAME, recommendGoods.getGoodsName());
		intent.putExtra(EXTRA_IMAGE_URL, recommendGoods.getGoodsImg());
		intent.putExtra(EXTRA_SHOP_PRICE, recommendGoods.getShopPrice());
		intent.putExtra(EXTRA_GOOD_NUMBER, recommendGoods.getSalesNumber());
		intent.putExtra(EXTRA_GOOD_TYPE, all);
		((Activity)context).startActivityForResult(intent, 6);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code or result is ignored. A missing addressId reads as -1 and missing
		// region ids as 0; the stored goodId, number and selectedSpecIds complete the order.
		switch (requestCode) {
		
			// Result of the address-add screen. The returned address goes straight to order
			// confirmation.
			case 3://添加地址
				if(resultCode == Activity.RESULT_OK){
					String recipient = data.getStringExtra("recipient");
					String tel = data.getStringExtra("tel");
					String firstAdd = data.getStringExtra("address");
					int pid = data.getIntExtra("provinceId", 0);
					int cid = data.getIntExtra("cityId", 0);
					int did = data.getIntExtra("districtId", 0);
					String pname = data.getStringExtra("provinceName");
					String cname = data.getStringExtra("cityName");
					String dname = data.getStringExtra("districtName");
					int accountId = data.getIntExtra("addressId", -1);
					OrderConfirmActivity.startWithAddress(this,firstAdd,recipient,tel,pid,cid,did,pname,cname,dname,goodId,number,selectedSpecIds,accountId,false);
				}
				break;
				
			default:
				break;
		}
		
	}
	
	/**
	 * Runs the follow-up for each callback message against the activity it is given.
	 * MSG_CART_ADDED shows a toast, sets RESULT_OK and finishes; unknown codes are ignored.
	 */
	private static class ProductOptionHandler extends WeakHandler<ProductOptionActivity>{

		public ProductOptionHandler(ProductOptionActivity target) {
			super(target);
		}

		@Override
		protected void dispatchMessage(ProductOptionActivity target, Message msg) {
			switch (msg.what) {
			case MSG_ADD_ADDRESS:
				AddressAddActivity.start(target);
				break;
			case MSG_CONFIRM_ORDER:
				OrderConfirmActivity.startWithGoods(target, target.goodId, target.number, target.selectedSpecIds,false);
				break;
			case MSG_CART_ADDED:
				ToastUtil.showToast("添加到购物车成功");
				target.setResult(Activity.RESULT_OK);
				target.finish();
				break;
			}
		}
		
	}
	
	/**
	 * Picks the purchase path from the address query: status 1 with an empty list goes to address
	 * add, a non-empty list goes to order confirmation, and any other status goes to address add.
	 * A null result does nothing.
	 */
	private class AddressQueryListener extends LoginAddressResultAdapter{
		@Override
		public void requestAddressQueryResult(AddressQueryResult code) {//查看是否添加过地址
			super.requestAddressQueryResult(code);
			if(code != null){
				if(code.getStatus() == 1){
					if(code.getData().size() == 0){
						handler.sendEmptyMessage(MSG_ADD_ADDRESS);
					}else{
						handler.sendEmptyMessage(MSG_CONFIRM_ORDER);
					}
				}else{
					handler.sendEmptyMessage(MSG_ADD_ADDRESS);
				}
			}
		}
	}

	/**
	 * Only status 1 posts MSG_CART_ADDED; a null result or any other status leaves the screen open
	 * with no message.
	 */
	private class ShopCallback extends ShopResultAdapter{
		@Override
		public void onCartAdded(StatusResult result) {//添加到购物车
			super.onCartAdded(result);
			if(result != null){
				if(result.getStatus() == 1){
					handler.sendEmptyMessage(MSG_CART_ADDED);
				}
			}
			
		}
	}
	
}
