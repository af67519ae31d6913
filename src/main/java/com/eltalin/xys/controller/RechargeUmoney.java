/*
 * Lets the user buy U coins. Five tiles each open the pay-way chooser with a fixed amount, a
 * checkbox image toggles, and a service button dials a phone number. RechargeAmountCallback
 * receives the chosen amount. UcoinPayListener, attached to userProfileModel, takes the pay-order
 * result and starts the Alipay, Weixin or UnionPay flow it names.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.eltalin.xys.R;
import com.eltalin.xys.call.AlipayPayer;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.StatisticsHelper;
import com.eltalin.xys.call.UnionPayHelper;
import com.eltalin.xys.call.WeixinPayHelper;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.OrderPayResult;
import com.eltalin.xys.util.ToastUtil;

import org.litepal.util.LogUtil;

public class RechargeUmoney extends BaseActivity implements View.OnClickListener{

	UserProfileModel userProfileModel = new UserProfileModel(new UcoinPayListener());
	
	/**
	 * Starts false; each tap flips it and swaps the checkbox image to match.
	 */
	private boolean agreed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_records);
		customCommonActionBar("U币充值");
		
		initViews();
		
		// Reports the ucoin_recharge event each time the screen is created.
		StatisticsHelper.reportEvent(this, "ucoin_recharge");
	}
	
	private void initViews() {
		findViewById(R.id.recharge_agree).setOnClickListener(this);
		findViewById(R.id.recharge_records_layout1).setOnClickListener(this);
		findViewById(R.id.recharge_records_layout2).setOnClickListener(this);
		findViewById(R.id.recharge_records_layout3).setOnClickListener(this);
		findViewById(R.id.recharge_records_layout4).setOnClickListener(this);
		findViewById(R.id.recharge_records_layout5).setOnClickListener(this);
		findViewById(R.id.recharge_service).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_records_layout1:
			// Tiles one to five map to the amounts 5, 10, 20, 50 and 100.
			chooseAmount(5);
			break;
		case R.id.recharge_records_layout2:
			chooseAmount(10);
			break;
		case R.id.recharge_records_layout3:
			chooseAmount(20);
			break;
		case R.id.recharge_records_layout4:
			chooseAmount(50);
			break;
		case R.id.recharge_records_layout5:
			chooseAmount(100);
			break;
		case R.id.recharge_agree:
			toggleAgreement();
			break;
		case R.id.recharge_service:
			// ACTION_CALL dials at once and needs the CALL_PHONE permission, unlike ACTION_DIAL.
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000-0000-00"));
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Each tap opens a new chooser; the amount travels in the callback, not in a field.
	 */
	private void chooseAmount(int amount) {
		DialogManager.getInstance().showPayWayChoose(this,new RechargeAmountCallback(this,amount));
	}
	
	private void toggleAgreement() {
		agreed = !agreed;
		if(agreed){
			((ImageView)findViewById(R.id.recharge_agree)).setImageResource(R.drawable.choose);
		}else{
			((ImageView)findViewById(R.id.recharge_agree)).setImageResource(R.drawable.not_choose);
		}
	}
	
	
	/**
	 * A status other than 1 shows the server's content text. Status 1 branches on payId: 1 starts
	 * Alipay with the order amount and data, 2 starts Weixin with the wxpaylist, and 5 starts
	 * UnionPay with the tn. Any other payId does nothing.
	 */
	private class UcoinPayListener extends LoginAddressResultAdapter{
		@Override
		public void requestSubmitPayUcoinResult(OrderPayResult result) {
			LogUtil.e("PayDebug","OrderPayResult status:"+result.getStatus());
			if(result.getStatus() != 1){
				ToastUtil.showToast(result.getContent());
			}else{
				LogUtil.e("PayDebug","result orderId:"+result.getOrderId());
				if(result.getPayId() == 1){
					new AlipayPayer().pay(RechargeUmoney.this, result.getOrderAmount(), result.getData());
				}else if(result.getPayId() == 2){
					new WeixinPayHelper(RechargeUmoney.this).pay(RechargeUmoney.this, result.getWxpaylist());
				}else if(result.getPayId() == 5){
					new UnionPayHelper().startUnionPay(RechargeUmoney.this, result.getTn());
				}
			}
		}
	}
}
