/*
 * Fills search_result_item cells of a GridView from a list of SearchData. A cell is inflated only
 * when no recycled view is given, and its views are cached in a holder set as the tag. Each bind
 * writes the goods name, the "¥"-prefixed shop price and the sales count. It then resets the image
 * to a placeholder before asking the shared image loader for the goods image.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.SearchResult.SearchData;

import java.util.List;

public class SearchResultGridAdapter extends BaseAdapter {
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private List<SearchData> items;
	/**
	 * Passed to the image loader with each request.
	 */
	private GridView gridView;
	
	
	public SearchResultGridAdapter(Context context, List<SearchData> items, GridView gridView) {
		super();
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.gridView = gridView;
	}

	@Override
	public int getCount() {
		// There is no null guard, so the list must be non-null.
		return items.size();
	}
	
	public SearchData getSearchData(int i) {
		return items.get(i);
	}

	@Override
	public Object getItem(int i) {
		return getSearchData(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		SearchResultViewHolder viewHolder = null;
		if(v == null) {
			viewHolder = new SearchResultViewHolder();
			v = inflater.inflate(R.layout.search_result_item, null);
			viewHolder.image = (ImageView)v.findViewById(R.id.youth_image);
			viewHolder.brandText = (TextView)v.findViewById(R.id.youth_good_brand);
			viewHolder.priceText = (TextView)v.findViewById(R.id.youth_good_price);
			viewHolder.saleCountText = (TextView)v.findViewById(R.id.youth_good_sale_count);
			v.setTag(viewHolder);
		} else {
			viewHolder = (SearchResultViewHolder)v.getTag();
		}
		SearchData temp = getSearchData(i);
		// When the entry is null, the recycled cell keeps its old contents.
		if(temp != null) {
			viewHolder.brandText.setText(temp.getGoodsName());
			viewHolder.priceText.setText("¥" + temp.getShopPrice());
			// Converting to a string keeps setText on its CharSequence overload; a bare int would
			// be taken as a string resource id.
			viewHolder.saleCountText.setText(String.valueOf(temp.getSalesNumber()));
			// The placeholder is set first, so a recycled cell does not keep the previous item's
			// picture if the new one is not shown at once.
			viewHolder.image.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(viewHolder.image, temp.getGoodsImg(), gridView);
		}
		return v;
	}
	private static class SearchResultViewHolder {
		private ImageView image;
		private TextView brandText;
		private TextView priceText;
		private TextView saleCountText;
	}

}
