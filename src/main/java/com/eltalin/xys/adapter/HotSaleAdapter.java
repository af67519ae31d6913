/*
 * Lists hot-sale goods with name, thumbnail, current price, struck-through market price, sales
 * count and review count. The adapter is also the click listener for each row's add-to-cart button
 * and item area. It writes the row's current position into both views' tags on every bind, so a
 * recycled row reports the item it now shows. onClick reads that tag back and, if a listener was
 * registered through setOnHotSaleClickListener, forwards the position to onAddCartClick or
 * onItemClick.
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
import com.eltalin.xys.model.entry.HotSaleResult;

import java.util.ArrayList;
import java.util.List;

public class HotSaleAdapter extends BaseAdapter implements View.OnClickListener {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The empty list is only an initial value; the constructor replaces it with the caller's list.
	 */
	private List<HotSaleResult.Data> items = new ArrayList<>();
	private LayoutInflater inflater;
	/**
	 * Stays null until set, and clicks are dropped while it is null.
	 */
	private OnHotSaleClickListener listener;
	
	public HotSaleAdapter(Context context, List<HotSaleResult.Data> items) {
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

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
        	convertView = inflater.inflate(R.layout.content_main_mail_down_hotsale, null);
    		holder.image = (ImageView) convertView.findViewById(R.id.img_hotsale_one);
    		holder.nameText = (TextView) convertView.findViewById(R.id.hotsale_product_name);
    		holder.newPriceText = (TextView) convertView.findViewById(R.id.hotsale_new_price);
    		holder.oldPriceText = (TextView) convertView.findViewById(R.id.hotsale_old_price);
    		// The strike-through is applied once, when the row is inflated; recycled rows keep
    		// their paint, so it doesn't need to be set again on each bind.
    		holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    		holder.payNumText = (TextView) convertView.findViewById(R.id.pay_num);
    		holder.reviewNumText = (TextView) convertView.findViewById(R.id.creatical_num);
    		holder.addCartButton = (Button) convertView.findViewById(R.id.hot_sale_add_cart);
    		holder.itemArea = convertView.findViewById(R.id.hot_sele_item_area);
    		// Listeners are attached once per inflated row; only the position tags change on
    		// reuse.
    		holder.addCartButton.setOnClickListener(this);
    		holder.itemArea.setOnClickListener(this);
    		convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Tags are rewritten on every bind so clicks on a recycled row report the item now shown,
		// not the one the row was created for.
		holder.addCartButton.setTag(position);
		holder.itemArea.setTag(position);
		// A promote price of 0 falls back to the market price; for example, promote 0 with market
		// 59 shows "¥59", while promote 39 shows "¥39" above a struck "¥59".
		if(items.get(position).getPromotePrice() == 0)
			holder.newPriceText.setText("¥"+items.get(position).getMarketPrice());
		else
			holder.newPriceText.setText("¥"+items.get(position).getPromotePrice());
		holder.nameText.setText(items.get(position).getGoodsName());
		holder.oldPriceText.setText("¥"+items.get(position).getMarketPrice());
		// Counts are shown with a fixed label suffix, e.g. 12 becomes "12人付款".
		holder.payNumText.setText(items.get(position).getSalesNumber()+"人付款");
		holder.reviewNumText.setText(items.get(position).getReviewsNumber()+"人评论");
		// The placeholder comes first so a recycled row doesn't show the old thumbnail while the
		// new one loads.
		holder.image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(holder.image, items.get(position).getGoodsThumb());
		return convertView;
	}
	
	public void setOnHotSaleClickListener(OnHotSaleClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hot_sale_add_cart: {
			if (listener != null) {
				// Unboxes the Integer tag set in getView; the cast relies on that tag being
				// present.
				int position = (int) v.getTag();
				listener.onAddCartClick(position);
			}
			break;
		}
		case R.id.hot_sele_item_area: {
			if (listener != null) {
				int position = (int) v.getTag();
				listener.onItemClick(position);
			}
			break;
		}
		}
	}


	/**
	 * Both callbacks receive the adapter position, which indexes the list given to the
	 * constructor.
	 */
	public interface OnHotSaleClickListener {
		public void onItemClick(int position);
		public void onAddCartClick(int position);
	}
	
	
	private static class ViewHolder {
		private ImageView image;
		private TextView nameText;
		private TextView newPriceText;
		private TextView oldPriceText;
		private TextView payNumText;
		private TextView reviewNumText;
		private Button addCartButton;
		private View itemArea;
	}

}
