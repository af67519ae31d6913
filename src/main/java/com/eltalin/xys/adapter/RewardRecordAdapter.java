/*
 * Shows a list of UMessage records as records_item rows, each giving the record's dateline and its
 * money amount followed by "U币". The row's time view is hidden at inflation. The two text views
 * are cached in a holder kept as the row tag, so recycled rows skip the lookups.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.RechargeRecordsResult.UMessage;

import java.util.List;

public class RewardRecordAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<UMessage> messages;
	
	
	public RewardRecordAdapter(Context context, List<UMessage> messages) {
		super();
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// There is no null guard; the caller must pass a list, even an empty one.
		return messages.size();
	}
	
	public UMessage getMessage(int i) {
		return messages.get(i);
	}

	@Override
	public Object getItem(int i) {
		return getMessage(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		RewardRecordViewHolder viewHolder = null;
		
		if(v == null) {
			viewHolder = new RewardRecordViewHolder();
			v = inflater.inflate(R.layout.records_item, null);
			// Hidden once per inflated view; recycled rows were inflated here too, so they stay
			// hidden.
			v.findViewById(R.id.time).setVisibility(v.GONE);
			viewHolder.dateText = (TextView)v.findViewById(R.id.date);
			viewHolder.numText = (TextView)v.findViewById(R.id.num);
			v.setTag(viewHolder);
		} else {
			viewHolder = (RewardRecordViewHolder)v.getTag();
		}
		UMessage message = getMessage(i);
		// A null entry leaves whatever text the recycled row last showed.
		if(message != null) {
			viewHolder.dateText.setText(message.getDateline());
			// For example, money 50 shows "50U币".
			viewHolder.numText.setText(message.getMoney() + "U币");
		}
		return v;
	}
	
	private static class RewardRecordViewHolder {
		private TextView dateText;
		private TextView numText;
	}

}
