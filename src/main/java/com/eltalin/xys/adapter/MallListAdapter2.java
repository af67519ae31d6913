/*
 * Binds a list of SearchResult entries to malllist_item rows for a ListView, one row per list
 * element in list order. getView inflates a row only when the ListView passes no recycled view. It
 * caches the row's child views in a holder stored as the row's tag. It then fills image, name,
 * brief and two prices from the entry at that position. Both the shop and market prices are
 * prefixed with "¥", and the market price is drawn struck through.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.SearchKeyWordResult.SearchResult;

import java.util.List;

/**
 * 商城列表适配器
 */
public class MallListAdapter2 extends BaseAdapter {
	
	/**
	 * Shared loader instance; each display call passes the ListView along with the target view and
	 * the URL.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private List<SearchResult> results;
	/**
	 * Kept only to hand to the image loader in getView.
	 */
	private ListView listView;
	
	
	public MallListAdapter2(Context context, List<SearchResult> results, ListView lv) {
		super();
		inflater = LayoutInflater.from(context);
		this.results = results;
		this.listView = lv;
	}

	@Override
	public int getCount() {
		// The list is read live, so a caller that changes it must notify the adapter; a null list
		// throws here.
		return results.size();
	}
	
	public SearchResult getResult(int i) {
		return results.get(i);
	}

	@Override
	public Object getItem(int i) {
		return getResult(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the row id.
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		MallListViewHolder viewHolder = null;
		if(v == null) {
			viewHolder = new MallListViewHolder();
			v = inflater.inflate(R.layout.malllist_item, null);
			viewHolder.image = (ImageView)v.findViewById(R.id.commodityImage);
			viewHolder.nameText = (TextView)v.findViewById(R.id.commodityName);
			viewHolder.briefText = (TextView)v.findViewById(R.id.commodityDesc);
			viewHolder.vipPriceText = (TextView)v.findViewById(R.id.vipPrice);
			viewHolder.normalPriceText = (TextView)v.findViewById(R.id.normalPrice);
			// Set once at inflation; recycled rows keep the strike-through flag, so it is not
			// reset on each bind.
			viewHolder.normalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			v.setTag(viewHolder);
		} else {
			viewHolder = (MallListViewHolder)v.getTag();
		}
		// Each text field is overwritten on every bind, so a recycled row never keeps text from
		// its previous position.
		SearchResult re = results.get(i);
		imageLoader.display(viewHolder.image, re.getImg_thumb(), listView);
		viewHolder.nameText.setText(re.getName());
		viewHolder.briefText.setText(re.getBrief());
		viewHolder.vipPriceText.setText("¥" + re.getShop());
		viewHolder.normalPriceText.setText("¥" + re.getMarket());
		return v;
	}
	private static class MallListViewHolder {
		private ImageView image;
		private TextView nameText;
		private TextView briefText;
		private TextView vipPriceText;
		private TextView normalPriceText;
	}

}
