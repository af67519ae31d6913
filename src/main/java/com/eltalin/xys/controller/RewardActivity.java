/*
 * Shows the user's reward records in a list. It reuses the income-records layout, hides one view
 * and the time column, and relabels the amount header. onCreate requests the first ten records
 * through UserCenterApi. RewardCallback replaces the contents of the rewards list shared with
 * RewardRecordAdapter, and RewardHandler then tells the adapter to redraw.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.RewardRecordAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.RechargeRecordsResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardActivity extends BaseActivity implements View.OnClickListener{
	private static final int MSG_REFRESH =1;
	private RewardRecordAdapter rewardAdapter;
	private ListView listView;
	private List<RechargeRecordsResult.UMessage> rewards = new ArrayList<RechargeRecordsResult.UMessage>();
	private UserCenterApi rewardModel = new UserCenterApi(new RewardCallback());
	private RewardHandler rewardHandler = new RewardHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_records);
		customCommonActionBar("奖励记录");
		initViews();
		loadRecords();
	}
	
	private void loadRecords(){
		// Only page 1 with 10 entries is requested; the list has no paging.
		rewardModel.loadRewardRecords(1,10);
	}
	private void initViews(){
		// The layout is shared with income records, so columns not used here are hidden.
		findViewById(R.id.records_view1).setVisibility(View.GONE);
		findViewById(R.id.records_time).setVisibility(View.GONE);
		
		((TextView)findViewById(R.id.records_umoney)).setText("奖励");
		listView = (ListView) findViewById(R.id.listview);
		rewardAdapter = new RewardRecordAdapter(this,rewards);
		listView.setAdapter(rewardAdapter);
	}
	
	private class RewardCallback extends PersonalResultAdapter{
		@Override
		public void onRewardRecords(RechargeRecordsResult result) {
			super.onRewardRecords(result);
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
				}else{
					if(rewards!=null){
						// Cleared before refilling, so each successful result replaces the rows
						// instead of adding to them.
						rewards.clear();
					}
					List<RechargeRecordsResult.UMessage> list = result.getMessage();
					if(list!=null){
						// A null message list leaves the list empty, but a refresh is still
						// posted.
						rewards.addAll(list);
					}
				  	rewardHandler.sendEmptyMessage(MSG_REFRESH);
				}
			}
		}
	}
	
	static class RewardHandler extends WeakHandler<RewardActivity>{
		public RewardHandler(RewardActivity parent) {
			super(parent);
		}

		@Override
		protected void dispatchMessage(RewardActivity parent, Message msg) {
			switch(msg.what){
			case MSG_REFRESH:
				parent.rewardAdapter.notifyDataSetChanged();
				break;
			}
		}
		
	}
	@Override
	public void onClick(View v) {
		
	}

}
