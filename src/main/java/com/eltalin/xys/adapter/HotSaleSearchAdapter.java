/*
 * Shows keyword search results in the same row layout as the hot-sale list. Each row shows name,
 * thumbnail, current price, struck-through market price, sales and review counts, and a brief line
 * that is hidden when the brief is "0". The add-to-cart button is hidden on every bind. The item
 * area is tagged with its position, but this adapter registers no click handling on it.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.SearchKeyWordResult;

import java.util.ArrayList;
import java.util.List;

public class HotSaleSearchAdapter extends BaseAdapter {

	/**
	 * Only a placeholder; the constructor swaps in the caller's list.
	 */
	private List<SearchKeyWordResult.SearchResult> items = new ArrayList<>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	
	public HotSaleSearchAdapter(Context context, List<SearchKeyWordResult.SearchResult> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
        	convertView = inflater.inflate(R.layout.content_main_mail_down_hotsale, null);
    		holder.thumb = (ImageView) convertView.findViewById(R.id.img_hotsale_one);
    		holder.nameText = (TextView) convertView.findViewById(R.id.hotsale_product_name);
    		holder.addCartButton = (Button) convertView.findViewById(R.id.hot_sale_add_cart);
    		holder.newPriceText = (TextView) convertView.findViewById(R.id.hotsale_new_price);
    		holder.oldPriceText = (TextView) convertView.findViewById(R.id.hotsale_old_price);
    		// Strike-through is set once per inflated row; recycled rows keep the flag.
    		holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    		holder.payNumText = (TextView) convertView.findViewById(R.id.pay_num);
    		holder.reviewNumText = (TextView) convertView.findViewById(R.id.creatical_num);
    		holder.addCartButton = (Button) convertView.findViewById(R.id.hot_sale_add_cart);
    		holder.briefText = (TextView) convertView.findViewById(R.id.hotsale_product_function);
    		holder.itemArea = convertView.findViewById(R.id.hot_sele_item_area);
    		convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The position tag is refreshed on each bind so a recycled row's area carries its current
		// index.
		holder.itemArea.setTag(position);
		// A shop price of 0 shows the market price instead; for example, shop 0 with market 88
		// shows "¥88" in both price fields.
		if(items.get(position).getShop() == 0)
			holder.newPriceText.setText("¥"+items.get(position).getMarket());
		else
			holder.newPriceText.setText("¥"+items.get(position).getShop());
		// The brief must not be null, because equals is called on it; the literal "0" hides the
		// line.
		if(items.get(position).getBrief().equals("0")){
			holder.briefText.setVisibility(View.GONE);
		}else{
		// Visibility is set back explicitly because a recycled row may have been hidden by an
		// earlier "0" brief.
		holder.briefText.setVisibility(View.VISIBLE);
		holder.briefText.setText(items.get(position).getBrief());
		}
		// The shared layout has the cart button, but search rows never show it, so it is hidden on
		// every bind.
		holder.addCartButton.setVisibility(View.GONE);
		holder.nameText.setText(items.get(position).getName());
		holder.oldPriceText.setText("¥"+items.get(position).getMarket());
		// Counts get a fixed label suffix, e.g. 7 becomes "7人付款".
		holder.payNumText.setText(items.get(position).getSales()+"人付款");
		holder.reviewNumText.setText(items.get(position).getReviews()+"人评论");
		// No placeholder is set before loading, so a recycled row keeps its old thumbnail until
		// the loader replaces it.
		imageLoader.display(holder.thumb, items.get(position).getImg_thumb());
		return convertView;
	}
	
	private static class ViewHolder {
		private ImageView thumb;
		private TextView nameText;
		private TextView newPriceText;
		private TextView oldPriceText;
		private TextView payNumText;
		private TextView reviewNumText;
		private Button addCartButton;
		private TextView briefText;
		private View itemArea;
	}

}
