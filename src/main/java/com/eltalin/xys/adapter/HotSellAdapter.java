/*
 * Shows hot-selling goods from a search result as rows with image, name, shop price and sales
 * count. Rows are recycled through a ViewHolder kept in the tag. Each bind resets the image to a
 * placeholder before asking the shared image loader for the goods image.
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
import com.eltalin.xys.model.entry.SearchResult;

import java.util.List;

public class HotSellAdapter extends BaseAdapter {

	private List<SearchResult.SearchData> data;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	
	public HotSellAdapter(Context context, List<SearchResult.SearchData> data) {
		inflater = LayoutInflater.from(context);
		this.data = data;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so getView and getItem are never reached for it.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row is inflated and its four views are cached only when no recycled view is
		// offered.
		if (convertView == null) {
        	convertView = inflater.inflate(R.layout.list_main_hotsell_item, null);
        	holder = new ViewHolder();
    		holder.image = (ImageView) convertView.findViewById(R.id.main_hotsell_image);
    		holder.descriptText = (TextView) convertView.findViewById(R.id.main_hotsell_descript);
    		holder.priceText = (TextView) convertView.findViewById(R.id.main_hotsell_price);
    		holder.sellCountText = (TextView) convertView.findViewById(R.id.main_hotsell_sellcount);
    		convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The placeholder is set before the load so recycled rows don't show the previous image.
		holder.image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(holder.image, data.get(position).getGoodsImg());
		holder.descriptText.setText(data.get(position).getGoodsName());
		// The price is shown with a yen prefix, e.g. 25.5 becomes "¥25.5".
		holder.priceText.setText("¥"+data.get(position).getShopPrice());
		// The sales count gets a fixed label prefix, e.g. 300 becomes "销量: 300".
		holder.sellCountText.setText("销量: " + String.valueOf(data.get(position).getSalesNumber()));
		return convertView;
	}

	static class ViewHolder {
		private ImageView image;
		private TextView descriptText;
		private TextView priceText;
		private TextView sellCountText;
	}
}
