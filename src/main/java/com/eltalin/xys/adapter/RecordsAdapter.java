/*
 * Lists income records, each row showing a date line and an amount followed by a currency suffix.
 * Rows are recycled through a ViewHolder kept in the view tag. Binding reads entries through
 * getMessage, which callers can also use for typed access.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.IncomeRecordsResult;

import java.util.List;

public class RecordsAdapter extends BaseAdapter {

	private List<IncomeRecordsResult.UMessage> messages;
	private LayoutInflater inflater;
	
	public RecordsAdapter(Context context, List<IncomeRecordsResult.UMessage> messages) {
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}
	
	/**
	 * Typed lookup used by both getItem and getView; throws IndexOutOfBoundsException outside
	 * 0..size-1.
	 */
	public IncomeRecordsResult.UMessage getMessage(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.records_item, null);
        	holder.dateText = (TextView) convertView.findViewById(R.id.date);
        	holder.numText = (TextView) convertView.findViewById(R.id.num);
        	convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		IncomeRecordsResult.UMessage message = getMessage(position);
		// A null entry leaves a recycled row showing its previous values.
		if (message != null) {
			holder.dateText.setText(message.getDateline());
			// Appends the suffix to the number, e.g. 50 becomes "50U币".
			holder.numText.setText(new StringBuilder().append(message.getNumber()).append("U币").toString());
		}
		return convertView;
	}

	private static class ViewHolder {
    	private TextView dateText;
    	private TextView numText;
    }
	
}
