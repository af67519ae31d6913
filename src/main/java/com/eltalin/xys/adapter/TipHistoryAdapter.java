/*
 * Lists GiveMoney records as list_tip_history_item rows. Each row shows the giver's avatar, the
 * user name, and the amount as "+", the number and "U币". Row views are looked up once per
 * inflation and cached in a holder stored as the tag.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.GiveMonyListResult.GiveMoney;

import java.util.List;

public class TipHistoryAdapter extends BaseAdapter {
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private List<GiveMoney> gifts;
	
	public TipHistoryAdapter(Context context, List<GiveMoney> gifts) {
		super();
		inflater = LayoutInflater.from(context);
		this.gifts = gifts;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are not reached for it.
		return gifts == null ? 0 : gifts.size();
	}

	@Override
	public Object getItem(int i) {
		return gifts.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		TipHistoryViewHolder viewHolder = null;
		if(v == null) {
			viewHolder = new TipHistoryViewHolder();
			v = inflater.inflate(R.layout.list_tip_history_item, null);
			viewHolder.head = (ImageView)v.findViewById(R.id.tip_history_item_head);
			viewHolder.name = (TextView)v.findViewById(R.id.tip_history_item_name);
			viewHolder.money = (TextView)v.findViewById(R.id.tip_history_item_money);
			v.setTag(viewHolder);
		} else {
			viewHolder = (TipHistoryViewHolder)v.getTag();
		}
		GiveMoney gift = gifts.get(i);
		// Uses the loader call that takes only the view and URL: no placeholder is set and no
		// parent view is passed.
		imageLoader.display(viewHolder.head, gift.getAvatar());
		viewHolder.name.setText(gift.getUserName());
		// For example, number 20 shows "+20U币".
		viewHolder.money.setText("+" + gift.getNumber() + "U币");
		return v;
	}
	
	private static class TipHistoryViewHolder {
		private ImageView head;
		private TextView name;
		private TextView money;
	}

}
