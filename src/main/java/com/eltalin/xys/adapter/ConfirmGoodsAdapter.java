/*
 * Binds each CartGoods in the given list to one row showing its picture, name, attribute text,
 * price and quantity. getView reuses recycled rows through a ViewHolder kept in the row's tag, and
 * hands the picture to the shared ImageLoader together with the ListView. The list is held by
 * reference, so changes to it show once the adapter is notified.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.CartListResult.CartGoods;

import java.util.List;

/**
 * Read-only rows of the cart goods being ordered on the order confirm page.
 */
public class ConfirmGoodsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CartGoods> goods;
	private ListView listView;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public ConfirmGoodsAdapter(Context context, List<CartGoods> goods, ListView listView) {
		inflater = LayoutInflater.from(context);
		this.goods = goods;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows are identified only by position, so the ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The row is inflated without a parent, only once, and is then recycled through the
			// holder stored in its tag.
			convertView = inflater.inflate(R.layout.list_goods_confirm_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.list_goods_confirm_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_goods_confirm_name);
			holder.attrText = (TextView) convertView.findViewById(R.id.list_goods_confirm_attr);
			holder.priceText = (TextView) convertView.findViewById(R.id.list_goods_confirm_price);
			holder.numText = (TextView) convertView.findViewById(R.id.list_goods_confirm_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CartGoods good = goods.get(position);
		// The placeholder is set first, so a recycled row drops the previous goods' picture before
		// the new one is requested.
		holder.image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(holder.image, good.getImages(), listView);
		holder.nameText.setText(good.getName());
		holder.attrText.setText(good.getAttr());
		// Price and count get fixed prefixes. For example, a price of 12.5 and a count of 2 show
		// as ¥12.5 and x2.
		holder.priceText.setText("¥" + good.getPrice());
		holder.numText.setText("x" + good.getNum());
		return convertView;
	}

	/**
	 * Caches the row's child views, so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		private ImageView image;
		private TextView nameText;
		private TextView attrText;
		private TextView priceText;
		private TextView numText;
	}
}
