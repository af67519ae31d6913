/*
 * Lists the user's recharge records. onCreate sets up the list and starts loadRechargeRecords. The
 * callback replaces the contents of the records list that the adapter also holds, then posts
 * MSG_REFRESH, and the handler calls notifyDataSetChanged so the list redraws.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.RecordAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.RechargeRecordsResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.handler.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	
	private static final int MSG_REFRESH = 1;
	private ListView listView;
	private RecordAdapter recordAdapter;
	/**
	 * The same list instance is given to RecordAdapter, so it must be changed in place and never
	 * reassigned.
	 */
	private List<RechargeRecordsResult.UMessage> records = new ArrayList<RechargeRecordsResult.UMessage>();
	private UserCenterApi userCenterApi = new UserCenterApi(new RechargeRecordsCallback());
	private RechargeHandler handler = new RechargeHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_records);
		customCommonActionBar("充值记录");
		
		initViews();
		requestRecords();
	}


	private void requestRecords() {
		// Called only from onCreate, with fixed arguments.
		userCenterApi.loadRechargeRecords(1,10);
	}
	
	/**
	 * Reuses the income-records layout: the header label is replaced and two header views are
	 * hidden.
	 */
	private void initViews() {
		((TextView)findViewById(R.id.records_umoney)).setText("充值");
		findViewById(R.id.records_view1).setVisibility(View.GONE);
		findViewById(R.id.records_time).setVisibility(View.GONE);
		
		listView = (ListView) findViewById(R.id.listview);
		recordAdapter = new RecordAdapter(this,records);
		listView.setAdapter(recordAdapter);
	}

	@Override
	public void onClick(View v) {
		
	}

	private class RechargeRecordsCallback extends PersonalResultAdapter{
		@Override
		public void onRechargeRecords(RechargeRecordsResult result) {
			super.onRechargeRecords(result);
			if(result != null){
				// A status other than 1 shows the server's content text and keeps the old rows.
				// Status 1 clears them first, so an empty or null message list leaves the list
				// empty.
				if(result.getStatus() != 1){
					ToastUtil.showToast(result.getContent());
				}else{
					if(records != null){
						records.clear();
					}
					List<RechargeRecordsResult.UMessage> message = result.getMessage();
					if(message != null){
						records.addAll(message);
					}
					handler.sendEmptyMessage(MSG_REFRESH);
				}
			}
		}
	}

	/**
	 * Refreshes the adapter of the activity it is given; other codes are ignored.
	 */
	private static class RechargeHandler extends WeakHandler<RechargeActivity>{
		public RechargeHandler(RechargeActivity target) {
			super(target);
		}
		@Override
		protected void dispatchMessage(RechargeActivity target, Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				target.recordAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

}
