/*
 * Shows the tracking details of one order and lets the user confirm receipt. onCreate reads the
 * order id from the "orderId" extra, builds the views and sends one logistics request through
 * ShopApi. LogisticsCallback keeps the reply, appends its tracking entries to the list that
 * LogisticsAdapter also reads, and posts MSG_REFRESH; LogisticsHandler then fills the header texts
 * and redraws the list. The confirm button sends confirmReceipt. A status-1 reply posts
 * MSG_FINISH, which opens MyOrderActivity and closes this screen.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.LogisticsAdapter;
import com.eltalin.xys.controller.MyOrderActivity;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.LogisticsInformationResult;
import com.eltalin.xys.model.entry.LogisticsInformationResult.LogisticsInformation;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.MultiListView;
import com.umeng.socialize.utils.j;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogisticMessageActivity extends BaseActivity implements View.OnClickListener {
	private static final int MSG_REFRESH = 1;

	private static final int MSG_FINISH = 2;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private MultiListView listView;

	private TextView orderStatusText;

	private TextView orderSnText;

	private TextView orderTimeText;

	private TextView companyText;

	private TextView goodsCountText;

	private TextView backButton;

	private TextView waybillNumberText;

	private TextView confirmText;

	private ImageView logisticImage;

	/**
	 * The same list instance is handed to LogisticsAdapter in initViews, so entries added by the
	 * callback appear after notifyDataSetChanged.
	 */
	private List<LogisticsInformation> logisticsList = new ArrayList<LogisticsInformation>();

	private LogisticsAdapter adapter;

	private ShopApi apiRequest = new ShopApi(new LogisticsCallback());

	/**
	 * Null until the first logistics reply arrives; bindData reads every header value from it.
	 */
	private LogisticsInformationResult logisticsResult;

	/**
	 * Both callbacks post MSG_REFRESH or MSG_FINISH here instead of touching views, so all view
	 * work runs in LogisticsHandler.dispatchMessage.
	 */
	private WeakHandler<LogisticMessageActivity> handler = new LogisticsHandler(LogisticMessageActivity.this);

	private int orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistic_message);
		// Defaults to -1 when the extra is missing, and that value is then sent unchanged to both
		// orderPost and confirmReceipt.
		orderId = getIntent().getIntExtra("orderId", -1);
		initViews();
		loadLogistics();
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.back_logistic_message);
		listView = (MultiListView) findViewById(R.id.logistic_listview);
		logisticImage = (ImageView) findViewById(R.id.logistic_img);
		orderStatusText = (TextView) findViewById(R.id.order_status);
		waybillNumberText = (TextView) findViewById(R.id.order_way_number);
		orderTimeText = (TextView) findViewById(R.id.order_time);
		companyText = (TextView) findViewById(R.id.order_company);
		goodsCountText = (TextView) findViewById(R.id.logistic_good_number);
		orderSnText = (TextView) findViewById(R.id.logistics_order_number);
		confirmText = (TextView) findViewById(R.id.logistics_confirm);
		adapter = new LogisticsAdapter(LogisticMessageActivity.this, logisticsList);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(LogisticMessageActivity.this);
		confirmText.setOnClickListener(LogisticMessageActivity.this);
	}

	private void loadLogistics() {
		apiRequest.orderPost(orderId);
	}

	/**
	 * Only called from MSG_REFRESH, which the callback posts after setting logisticsResult, so
	 * logisticsResult is not null here.
	 */
	private void bindData() {
		imageLoader.display(logisticImage, logisticsResult.getGoodsImg());
		orderStatusText.setText("订单状态：" + logisticsResult.getOrderStatus());
		if (logisticsResult.getOrderTime() != null) {
			// order time is given in seconds
			long longtime = Long.parseLong(logisticsResult.getOrderTime()) * 1000;
			Date date = new Date(longtime);
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			String time = format.format(date);
			j.b("ysu==" + time);
			orderTimeText.setText("下单时间：" + time);
		}
		companyText.setText("承运公司：" + logisticsResult.getKuaidi());
		// For example, a goods count of 3 shows as "3件商品".
		goodsCountText.setText(String.valueOf(logisticsResult.getGoodsNum()) + "件商品");
		waybillNumberText.setText("运单编号：" + logisticsResult.getInvoice());
		orderSnText.setText("订单编号：" + logisticsResult.getOrderSn());
	}

	/**
	 * Finishing after the start keeps this screen from staying on the back stack under the order
	 * list.
	 */
	public void returnToOrders() {
		MyOrderActivity.start(this, 4);
		finish();
	}

	static class LogisticsHandler extends WeakHandler<LogisticMessageActivity> {

		public LogisticsHandler(LogisticMessageActivity reference) {
			super(reference);
		}

		@Override
		protected void dispatchMessage(LogisticMessageActivity reference, Message msg) {
			// Only MSG_REFRESH and MSG_FINISH have effects; any other code does nothing.
			switch (msg.what) {
				case MSG_REFRESH:
					reference.bindData();
					reference.adapter.notifyDataSetChanged();
					break;
				case MSG_FINISH:
					reference.returnToOrders();
				default:
					break;
			}
		}
	}

	public static void start(Context from, int orderId) {
		Intent intent = new Intent(from, LogisticMessageActivity.class);
		intent.putExtra("orderId", orderId);
		from.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_logistic_message:
				finish();
				break;
			case R.id.logistics_confirm:
				// The screen stays open until onStatus gets a reply with status 1.
				apiRequest.confirmReceipt(orderId);
			default:
				break;
		}
	}

	class LogisticsCallback extends ShopResultAdapter {

		@Override
		public void onLogistics(LogisticsInformationResult result) {
			// A reply whose status is not 1 still shows its toast, is stored, and triggers a
			// refresh. Its entries are appended rather than replacing the list, and a null reply
			// is ignored entirely.
			j.b("结果" + result);
			super.onLogistics(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				}
				logisticsResult = result;
				List<LogisticsInformation> informations = result.getData();
				if (informations != null) {
					logisticsList.addAll(informations);
				}
				handler.sendEmptyMessage(MSG_REFRESH);
			}
		}

		@Override
		public void onStatus(StatusResult result) {
			// Only status 1 closes the screen; any other status shows the toast and the user stays
			// here.
			super.onStatus(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					handler.sendEmptyMessage(MSG_FINISH);
				}
			}
		}
	}

}
