/*
 * Lists recharge records in the shared records_item layout. Each row shows the record's date line
 * and its amount with the U币 unit appended. The layout's time view is hidden once when a row is
 * inflated. getRecordAt serves both getItem and getView.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.RechargeRecordsResult;

import java.util.List;

public class DepositRecordAdapter extends BaseAdapter {
	
	private List<RechargeRecordsResult.UMessage> records;
	
	private LayoutInflater inflater;
	
	public DepositRecordAdapter(Context context, List<RechargeRecordsResult.UMessage> records){
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecordAt(position);
	}
	
	public RechargeRecordsResult.UMessage getRecordAt(int position){
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepositViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new DepositViewHolder();
			convertView = inflater.inflate(R.layout.records_item, null);
			// Hidden only at inflation; recycled rows stay hidden because no bind code shows the
			// view again.
			convertView.findViewById(R.id.time).setVisibility(View.GONE);
			viewHolder.dateView = (TextView)convertView.findViewById(R.id.date);
		    viewHolder.moneyView = (TextView)convertView.findViewById(R.id.num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DepositViewHolder)convertView.getTag();
		}
		RechargeRecordsResult.UMessage record = getRecordAt(position);
		if(record != null){
			viewHolder.dateView.setText(record.getDateline());
			// The amount is followed directly by the unit, so 50 becomes "50U币".
			viewHolder.moneyView.setText(record.getMoney()+"U币");
		}
		return convertView;
	}
	
	private static class DepositViewHolder{
		private TextView dateView;
		private TextView moneyView;
	}

}
