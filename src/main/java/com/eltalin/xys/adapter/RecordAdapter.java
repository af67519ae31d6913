/*
 * Shows recharge records as rows of a date and an amount, hiding the layout's time field. Each
 * row's views are reused through a holder stored in its tag. getRecord gives direct typed access
 * to a record, and getItem and getView both go through it.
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

public class RecordAdapter extends BaseAdapter {

	private List<RechargeRecordsResult.UMessage> records;
	private LayoutInflater inflater;

	public RecordAdapter(Context context, List<RechargeRecordsResult.UMessage> records) {
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The records list must be non-null, because size is called on it directly.
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	public RechargeRecordsResult.UMessage getRecord(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		if (convertView == null) {
			holder = new RecordViewHolder();
			convertView = inflater.inflate(R.layout.records_item, null);
			View view = convertView.findViewById(R.id.time);
			// The time view is hidden once, when the row is created; recycled rows keep it hidden,
			// because nothing else changes it.
			view.setVisibility(View.GONE);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.amount = (TextView) convertView.findViewById(R.id.num);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		RechargeRecordsResult.UMessage record = getRecord(position);
		// Only a non-null record updates the two texts.
		if (record != null) {
			holder.date.setText(record.getDateline());
			// The amount gets the "U币" suffix, so 50 shows as "50U币".
			holder.amount.setText(record.getMoney() + "U币");
		}
		return convertView;
	}

	private static class RecordViewHolder {
		private TextView date;
		private TextView amount;

	}
}
